@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core2

import android.content.Context
import android.view.View
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import androidx.constraintlayout.core.SolverVariableFields
import androidx.recyclerview.widget.ViewBoundsCheck
import androidx.recyclerview.widget.ViewBoundsFlags
import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkGenerationalId
import app.backup.BackupWriteLambda
import app.backup.SyncRepository
import app.backup.SyncRunner
import app.time.TimeUtils
import com.jalvoto.skillapp.R
import java.time.LocalDate
import java.time.format.TextStyle
import java.lang.ref.SoftReference
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ClassValueReferences
import kotlinx.serialization.internal.KTypeWrapper
import kotlinx.serialization.internal.MutableSoftReference
import serialinternal.ParametrizedCacheEntry
import kotlinx.serialization.internal.ParametrizedSerializerCache
import app.model.BackupData
import app.data.dao.RecordsDao
import app.data.skill.SkillQueries
import app.result.BackupResult
import app.result.ErrorResult
import app.result.ExceptionFailure
import app.result.Outcome
import app.result.Success
import app.result.SuccessValue
import usecase.BackupCompleted
import usecase.BackupExportFailed
import usecase.BackupOutcome
import usecase.BackupUploadFailed
import usecase.BackupUseCase

class StatsHelper : BackupUseCase, ParametrizedSerializerCache<Any?> {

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

    constructor(backupRepository: SyncRepository, repository: PreferencesRepository) {
        variant = 1
        first = backupRepository
        second = repository
    }

    constructor(context: Context, repository: PreferencesRepository) {
        variant = 6
        first = context
        second = repository
    }

    constructor(recordsRepository: RecordsDao, skillRepository: SkillQueries) {
        variant = 2
        first = recordsRepository
        second = skillRepository
    }

    constructor(database: WorkDatabase_Impl) {
        variant = 0
        first = database
        second = EntityInsertAdapter(database, 3)
    }

    constructor(row: PriorityGoalRow) {
        variant = 8
        second = row
    }

    constructor(tokens: StartStopTokens) {
        variant = 4
        first = tokens
        second = Any()
    }

    constructor(factory: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) {
        variant = 10
        first = factory
        second = ClassValueReferences<ParametrizedCacheEntry<Any?>>()
    }

    constructor(callback: ViewBoundsCheck.Callback) {
        variant = 9
        first = callback
        val boundFlags = ViewBoundsFlags.create()
        ViewBoundsFlags.setFlags(boundFlags, 0)
        second = boundFlags
    }

    override fun get(kClass: KClass<Any>, types: List<KType>): Result<KSerializer<Any?>?> {
        val reference = (second as ClassValueReferences<*>).get(kClass.java) as MutableSoftReference<Any?>
        var entry = reference.reference.get()
        if (entry == null) {
            synchronized(reference) {
                entry = reference.reference.get()
                if (entry == null) {
                    entry = ParametrizedCacheEntry<Any?>()
                    reference.reference = SoftReference(entry)
                }
            }
        }
        val cacheEntry = entry as ParametrizedCacheEntry<Any?>
        val keys = types.map { KTypeWrapper(it) }
        val serializers = cacheEntry.serializers
        var stored = serializers.get(keys)
        if (stored == null) {
            val created = runCatching { (first as (KClass<Any>, List<KType>) -> KSerializer<Any?>?)(kClass, types) }
            stored = serializers.putIfAbsent(keys, created)
            if (stored == null) {
                stored = created
            }
        }
        @Suppress("UNCHECKED_CAST")
        return stored as Result<KSerializer<Any?>?>
    }

    fun contains(id: WorkGenerationalId): Boolean {
        return synchronized(second!!) {
            (first as StartStopTokens).contains(id)
        }
    }

    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredBoundFlags: Int, acceptableBoundFlags: Int): View? {
        val callback = first as ViewBoundsCheck.Callback
        val parentStart = callback.parentStart
        val parentEnd = callback.parentEnd
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child: View = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            val boundFlags = second!!
            ViewBoundsFlags.setBounds(boundFlags, parentStart, parentEnd, childStart, childEnd)
            if (preferredBoundFlags != 0) {
                ViewBoundsFlags.setFlags(boundFlags, preferredBoundFlags)
                if (ViewBoundsFlags.boundsMatch(boundFlags)) {
                    return child
                }
            }
            if (acceptableBoundFlags != 0) {
                ViewBoundsFlags.setFlags(boundFlags, acceptableBoundFlags)
                if (ViewBoundsFlags.boundsMatch(boundFlags)) {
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
                    val monthName = TimeUtils.formatMonth(date.month)
                    context.getString(R.string.date_format_gregorian, dayName, monthName, date.dayOfMonth)
                } else {
                    val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    val monthName = TimeUtils.formatMonth(date.month)
                    context.getString(R.string.date_format_gregorian_year, dayName, monthName, date.dayOfMonth, date.year)
                }
            }
        }
    }

    fun isViewFullyVisible(view: View): Boolean {
        val callback = first as ViewBoundsCheck.Callback
        val parentStart = callback.parentStart
        val parentEnd = callback.parentEnd
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        val boundFlags = second!!
        ViewBoundsFlags.setBounds(boundFlags, parentStart, parentEnd, childStart, childEnd)
        // Child start and end must lie within the parent's bounds.
        ViewBoundsFlags.setFlags(boundFlags, 24579)
        return ViewBoundsFlags.boundsMatch(boundFlags)
    }

    suspend fun runBackup(): BackupOutcome {
        val exported: BackupResult = (second as PreferencesRepository).collectBackup()
        return when (exported) {
            is Success -> uploadBackup(exported.data)
            else -> BackupExportFailed(exported as ExceptionFailure)
        }
    }

    fun remove(id: WorkGenerationalId): StartStopToken? {
        return synchronized(second!!) {
            (first as StartStopTokens).remove(id)
        }
    }

    fun removeAll(workSpecId: String): List<*> {
        return synchronized(second!!) {
            (first as StartStopTokens).remove(workSpecId)
        }
    }

    fun formatMonthDay(date: LocalDate?): String {
        if (date == null) return ""
        val monthName = TimeUtils.formatMonth(date.month)
        return (first as Context).getString(R.string.date_month_day, monthName, date.dayOfMonth)
    }

    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        return synchronized(second!!) {
            (first as StartStopTokens).tokenFor(id)
        }
    }

    suspend fun uploadBackup(backup: BackupData): BackupOutcome {
        val backupRepository = first as SyncRepository
        val result = backupRepository.runInBackupDirectory(
            SyncRunner(backupRepository, BackupWriteLambda(backupRepository, backup, null))
        ) as Outcome
        return when (result) {
            is SuccessValue -> BackupCompleted
            else -> BackupUploadFailed(result as ErrorResult)
        }
    }

    override fun toString(): String {
        return when (variant) {
            8 -> {
                val variable = first as SolverVariable?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = s + SolverVariableFields.goalStrengthVector(first as SolverVariable)[i] + " "
                    }
                }
                s + "] " + (first as SolverVariable?)
            }
            else -> super.toString()
        }
    }
}
