package app.core2

import M0.H_2
import V0.b_2
import V0.j_2
import android.content.Context
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import backup.BackupRepository
import backup.GuardedBackupTask
import backup.WriteBackupTask
import dates.DateFormats
import `j$`.time.LocalDate
import `j$`.time.format.TextStyle
import java.lang.ref.SoftReference
import java.util.Locale
import kotlinx.serialization.KSerializer
import app.model.BackupData
import records.RecordsRepository
import result.ExportFailure
import result.ExportResult
import result.ExportSuccess
import result.UploadFailure
import result.UploadResult
import result.UploadSuccess
import skills.SkillRepository
import usecase.BackupCompleted
import usecase.BackupExportFailed
import usecase.BackupOutcome
import usecase.BackupUploadFailed
import usecase.BackupUseCase
import w0.A0_2
import x4.K_2
import x4.T_2
import x4.Z_2

class StatsHelper : BackupUseCase, x4.a0 {

    // Selects the role of this instance; it is set by the constructor.
    @JvmField
    val variant: Int

    @JvmField
    var first: Any? = null

    @JvmField
    val second: Any?

    constructor(first: Any?, variant: Int, second: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    constructor(backupRepository: BackupRepository, repository: PreferencesRepository) {
        variant = 1
        first = backupRepository
        second = repository
    }

    constructor(context: Context, repository: PreferencesRepository) {
        variant = 6
        first = context
        second = repository
    }

    constructor(recordsRepository: RecordsRepository, skillRepository: SkillRepository) {
        variant = 2
        first = recordsRepository
        second = skillRepository
    }

    constructor(database: WorkDatabase_Impl) {
        variant = 0
        first = database
        second = b_2(database, 3)
    }

    constructor(row: w.d_2) {
        variant = 8
        second = row
    }

    constructor(tokens: K3.c_2) {
        variant = 4
        first = tokens
        second = Any()
    }

    constructor(factory: Y3.p_2) {
        variant = 10
        first = factory
        second = x4.p_2()
    }

    constructor(callback: w0.Z_2) {
        variant = 9
        first = callback
        val boundFlags = A0_2()
        boundFlags.a = 0
        second = boundFlags
    }

    override fun a(kClass: f4.b_2, types: ArrayList<*>): Result<KSerializer<*>?> {
        val reference = (second as x4.p_2).get(H_2.s(kClass)) as T_2
        var entry = reference.a.get()
        if (entry == null) {
            synchronized(reference) {
                entry = reference.a.get()
                if (entry == null) {
                    entry = Z_2()
                    reference.a = SoftReference(entry)
                }
            }
        }
        val cacheEntry = entry as Z_2
        val keys = types.map { K_2(it as f4.c_2) }
        val serializers = cacheEntry.a
        var stored = serializers.get(keys)
        if (stored == null) {
            val created = runCatching { (first as Y3.p_2).h(kClass, types) as KSerializer<*>? }
            stored = serializers.putIfAbsent(keys, created)
            if (stored == null) {
                stored = created
            }
        }
        @Suppress("UNCHECKED_CAST")
        return stored as Result<KSerializer<*>?>
    }

    fun contains(id: j_2): Boolean {
        return synchronized(second!!) {
            (first as K3.c_2).a.containsKey(id)
        }
    }

    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredBoundFlags: Int, acceptableBoundFlags: Int): View? {
        val callback = first as w0.Z_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child: View = when (callback.a) {
                0 -> callback.b.u(index)
                else -> callback.b.u(index)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            val boundFlags = second as A0_2
            boundFlags.b = parentStart
            boundFlags.c = parentEnd
            boundFlags.d = childStart
            boundFlags.e = childEnd
            if (preferredBoundFlags != 0) {
                boundFlags.a = preferredBoundFlags
                if (boundFlags.a()) {
                    return child
                }
            }
            if (acceptableBoundFlags != 0) {
                boundFlags.a = acceptableBoundFlags
                if (boundFlags.a()) {
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    fun formatRelativeDate(date: LocalDate?): String {
        val today = (second as PreferencesRepository).getToday()
        if (date == null) return ""
        val context = first as Context
        return when (date) {
            today -> context.getString(R.string.date_today)
            today.minusDays(1) -> context.getString(R.string.date_yesterday)
            else -> {
                if (date.year == today.year) {
                    val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    val monthName = DateFormats.monthName(date.month)
                    context.getString(R.string.date_format_gregorian, dayName, monthName, date.dayOfMonth)
                } else {
                    val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    val monthName = DateFormats.monthName(date.month)
                    context.getString(R.string.date_format_gregorian_year, dayName, monthName, date.dayOfMonth, date.year)
                }
            }
        }
    }

    fun isViewFullyVisible(view: View): Boolean {
        val callback = first as w0.Z_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        val boundFlags = second as A0_2
        boundFlags.b = parentStart
        boundFlags.c = parentEnd
        boundFlags.d = childStart
        boundFlags.e = childEnd
        // Child start and end must lie within the parent's bounds.
        boundFlags.a = 24579
        return boundFlags.a()
    }

    suspend fun runBackup(): BackupOutcome {
        val exported: ExportResult = (second as PreferencesRepository).collectBackup()
        return when (exported) {
            is ExportSuccess -> uploadBackup(exported.data)
            is ExportFailure -> BackupExportFailed(exported)
        }
    }

    fun remove(id: j_2): N0.k_2 {
        return synchronized(second!!) {
            (first as K3.c_2).e(id)
        }
    }

    fun removeAll(workSpecId: String): List<*> {
        return synchronized(second!!) {
            (first as K3.c_2).f(workSpecId)
        }
    }

    fun formatMonthDay(date: LocalDate?): String {
        if (date == null) return ""
        val monthName = DateFormats.monthName(date.month)
        return (first as Context).getString(R.string.date_month_day, monthName, date.dayOfMonth)
    }

    fun tokenFor(id: j_2): N0.k_2 {
        return synchronized(second!!) {
            (first as K3.c_2).g(id)
        }
    }

    suspend fun uploadBackup(backup: BackupData): BackupOutcome {
        val backupRepository = first as BackupRepository
        val result = backupRepository.runAction(
            GuardedBackupTask(backupRepository, WriteBackupTask(backupRepository, backup))
        ) as UploadResult
        return when (result) {
            is UploadSuccess -> BackupCompleted
            is UploadFailure -> BackupUploadFailed(result)
        }
    }

    override fun toString(): String {
        return when (variant) {
            8 -> {
                val variable = first as w.f_2?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = s + (first as w.f_2).j[i] + " "
                    }
                }
                s + "] " + (first as w.f_2?)
            }
            else -> super.toString()
        }
    }
}
