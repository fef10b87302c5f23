package app.core2

import M0.H_2
import Q.x0_2
import V0.b_2
import V0.d_2
import V0.f_2
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.work.impl.WorkDatabase_Impl
import backup.CollectBackupTask
import app.dispatch.M_2
import `j$`.time.Clock
import `j$`.time.LocalDate
import `j$`.time.LocalTime
import java.lang.ref.SoftReference
import java.util.Arrays
import kotlinx.serialization.KSerializer
import app.model.BackupData
import app.model.Skill
import app.model.SkillGroup
import model.SkillListItem
import result.ExportFailure
import result.ExportResult
import result.ExportSuccess
import settings.AppSettings
import skills.SkillRepository
import storage.GroupDataSource
import storage.PositionUpdateTask
import x4.T_2

class PreferencesRepository : Q.t_2, t0.l_2, x4.l0_2 {

    // The meaning of both fields depends on the constructor and on the methods used with them.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(factory: Y3.l_2) {
        first = factory
        second = x4.p_2()
    }

    constructor()

    override fun a(preference: Preference) {
        (first as PreferenceGroup).U = Int.MAX_VALUE
        val adapter = second as t0.u_2
        val handler = adapter.h_2
        val syncRunnable = adapter.i
        handler.removeCallbacks(syncRunnable)
        handler.post(syncRunnable)
    }

    fun clearSpans() {
        val data = first as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        second = null
    }

    suspend fun collectBackup(): ExportResult {
        return try {
            val data = k4.x_2.f(CollectBackupTask(this)) as BackupData
            ExportSuccess(data)
        } catch (e: Exception) {
            e.printStackTrace()
            ExportFailure(e)
        }
    }

    override fun d(view: View, insets: x0_2): x0_2 {
        val padding = E1.t_2()
        val initialPadding = second as E1.t_2
        padding.a = initialPadding.a
        padding.b = initialPadding.b
        padding.c = initialPadding.c
        padding.d = initialPadding.d
        return (first as E1.s_2).a(view, insets, padding)
    }

    fun ensureSize(position: Int) {
        val data = first as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            first = created
            Arrays.fill(created, -1)
        } else if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            first = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            Arrays.fill(grown, data.size, grown.size, -1)
        }
    }

    fun getToday(): LocalDate {
        val clock = second as Clock
        val now = LocalTime.now(clock)
        var dayStartPref = (first as AppSettings).preferences.getString("day_start_time", "00:00") ?: "00:00"
        val dayStart = LocalTime.parse(dayStartPref)
        return if (now >= dayStart) {
            LocalDate.now(clock)
        } else {
            LocalDate.now(clock).minusDays(1)
        }
    }

    //Long data
    fun getLongPreference(key: String): Long? {
        val query = i4.e_2.c("SELECT long_value FROM Preference where `key`=?", 1)
        query.h(key, 1)
        val database = first as WorkDatabase_Impl
        database.b()
        val cursor = f_2.a0(database, query, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.e()
        }
    }

    fun insertPreference(preference: d_2) {
        val database = first as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (second as b_2).h(preference)
            database.p()
        } finally {
            database.j()
        }
    }

    fun offsetForAddition(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val grown = first as IntArray
            System.arraycopy(grown, positionStart, grown, end, grown.size - positionStart - itemCount)
            Arrays.fill(first as IntArray, positionStart, end, -1)
            val fullSpanItems = second as ArrayList<*>?
            if (fullSpanItems != null) {
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as w0.x0_2
                    val position = item.c
                    if (position >= positionStart) {
                        item.c = position + itemCount
                    }
                }
            }
        }
    }

    fun offsetForRemoval(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val grown = first as IntArray
            System.arraycopy(grown, end, grown, positionStart, grown.size - positionStart - itemCount)
            val shifted = first as IntArray
            Arrays.fill(shifted, shifted.size - itemCount, shifted.size, -1)
            val fullSpanItems = second as ArrayList<*>?
            if (fullSpanItems != null) {
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as w0.x0_2
                    val position = item.c
                    if (position >= positionStart) {
                        if (position < end) {
                            (second as ArrayList<*>).removeAt(index)
                        } else {
                            item.c = position - itemCount
                        }
                    }
                }
            }
        }
    }

    override fun k(kClass: f4.b_2): KSerializer<*> {
        val reference = (second as x4.p_2).get(H_2.s(kClass)) as T_2
        var entry = reference.a.get()
        if (entry == null) {
            synchronized(reference) {
                entry = reference.a.get()
                if (entry == null) {
                    entry = x4.j_2((first as Y3.l_2).j(kClass) as KSerializer<*>?)
                    reference.a = SoftReference(entry)
                }
            }
        }
        return (entry as x4.j_2).a
    }

    fun deliverResult(result: N.h) {
        val status = result.b
        val executor = second as N.m_2
        val callback = first as D.a_2
        if (status == 0) {
            executor.execute(F.b_2(callback, 3, result.a))
        } else {
            executor.execute(H1.c_2(status, 1, callback))
        }
    }

    // Stores the list position of every ungrouped skill and every group, then of the skills inside each group.
    suspend fun updateOrder(items: ArrayList<*>) {
        val topLevel = ArrayList<Any?>()
        for (item in items) {
            val listItem = item as SkillListItem
            if (listItem is Skill && listItem.groupId != -1) {
                continue
            }
            topLevel.add(item)
        }
        topLevel.forEachIndexed { index, item ->
            val listItem = item as SkillListItem
            if (listItem is Skill) {
                val source = (first as SkillRepository).source
                i4.c_2.e(source.dispatcher, PositionUpdateTask(source, index, listItem.id, 2))
            } else if (listItem is SkillGroup) {
                updateGroupOrder(index, listItem, items)
            }
        }
    }

    suspend fun updateGroupOrder(position: Int, group: SkillGroup, items: List<*>) {
        val groupSource = (second as M_2).d as GroupDataSource
        i4.c_2.e(groupSource.dispatcher, PositionUpdateTask(groupSource, position, group.id, 1))
        val skills = ArrayList<Any?>()
        for (item in items) {
            if (item is Skill) {
                skills.add(item)
            }
        }
        val groupSkills = ArrayList<Any?>()
        for (item in skills) {
            if ((item as Skill).groupId == group.id) {
                groupSkills.add(item)
            }
        }
        groupSkills.forEachIndexed { index, item ->
            val skill = item as Skill
            val source = (first as SkillRepository).source
            i4.c_2.e(source.dispatcher, PositionUpdateTask(source, index, skill.id, 2))
        }
    }
}
