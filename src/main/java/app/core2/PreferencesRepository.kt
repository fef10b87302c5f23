@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceGroupAdapterFields
import androidx.recyclerview.widget.FullSpanItemFields
import androidx.recyclerview.widget.StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference as WorkPreference
import app.backup.BackupExporter
import app.data.skill.SkillQueries
import app.groups.GroupRepository
import com.google.android.material.internal.ViewUtils
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import java.lang.ref.SoftReference
import java.util.Arrays
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.CacheEntry
import kotlinx.serialization.internal.ClassValueReferences
import kotlinx.serialization.internal.MutableSoftReference
import kotlinx.serialization.internal.SerializerCache
import androidx.core.provider.FontRequestWorker
import androidx.core.provider.FontsContractCompat
import androidx.core.provider.TypefaceResultFields
import app.model.BackupData
import app.model.Skill
import app.model.SkillGroup
import app.model.Ordered
import app.result.ExceptionFailure
import app.result.BackupResult
import app.result.Success
import app.preferences.PreferencesStore
import storage.PositionUpdateTask

class PreferencesRepository : OnApplyWindowInsetsListener, Preference.OnPreferenceClickListener, SerializerCache<Any?> {

    // The meaning of both fields depends on the constructor and on the methods used with them.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(factory: (KClass<*>) -> KSerializer<*>?) {
        first = factory
        second = ClassValueReferences<CacheEntry<Any?>>()
    }

    constructor()

    override fun onPreferenceClick(preference: Preference): Boolean {
        (first as PreferenceGroup).initialExpandedChildrenCount = Int.MAX_VALUE
        val adapter = second as PreferenceGroupAdapter
        val handler = PreferenceGroupAdapterFields.handler(adapter)
        val syncRunnable = PreferenceGroupAdapterFields.syncRunnable(adapter)
        handler.removeCallbacks(syncRunnable)
        handler.post(syncRunnable)
        return true
    }

    fun clearSpans() {
        val data = first as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        second = null
    }

    suspend fun collectBackup(): BackupResult {
        return try {
            val data = BackupExporter(this)()
            Success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionFailure(e)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = ViewUtils.RelativePadding(0, 0, 0, 0)
        val initialPadding = second as ViewUtils.RelativePadding
        padding.start = initialPadding.start
        padding.top = initialPadding.top
        padding.end = initialPadding.end
        padding.bottom = initialPadding.bottom
        return (first as ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(view, insets, padding)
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
        var dayStartPref = (first as PreferencesStore).preferences.getString("day_start_time", "00:00") ?: "00:00"
        val dayStart = LocalTime.parse(dayStartPref)
        return if (now >= dayStart) {
            LocalDate.now(clock)
        } else {
            LocalDate.now(clock).minusDays(1)
        }
    }

    //Long data
    fun getLongPreference(key: String): Long? {
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertPreference(preference: WorkPreference) {
        val database = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as EntityInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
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
                    val item = (second as ArrayList<*>)[index] as FullSpanItem
                    val position = FullSpanItemFields.getPosition(item)
                    if (position >= positionStart) {
                        FullSpanItemFields.setPosition(item, position + itemCount)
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
                    val item = (second as ArrayList<*>)[index] as FullSpanItem
                    val position = FullSpanItemFields.getPosition(item)
                    if (position >= positionStart) {
                        if (position < end) {
                            (second as ArrayList<*>).removeAt(index)
                        } else {
                            FullSpanItemFields.setPosition(item, position - itemCount)
                        }
                    }
                }
            }
        }
    }

    override fun get(kClass: KClass<Any>): KSerializer<Any?>? {
        val reference = (second as ClassValueReferences<*>).get(kClass.java) as MutableSoftReference<Any?>
        var entry = reference.reference.get()
        if (entry == null) {
            synchronized(reference) {
                entry = reference.reference.get()
                if (entry == null) {
                    entry = CacheEntry((first as (KClass<*>) -> KSerializer<Any?>?)(kClass))
                    reference.reference = SoftReference(entry)
                }
            }
        }
        return (entry as CacheEntry<Any?>).serializer
    }

    fun deliverResult(result: FontRequestWorker.TypefaceResult) {
        val status = TypefaceResultFields.result(result)
        val executor = second as Executor
        val callback = first as FontsContractCompat.FontRequestCallback
        if (status == 0) {
            executor.execute { callback.onTypefaceRetrieved(TypefaceResultFields.typeface(result)) }
        } else {
            executor.execute { callback.onTypefaceRequestFailed(status) }
        }
    }

    // Stores the list position of every ungrouped skill and every group, then of the skills inside each group.
    suspend fun updateOrder(items: ArrayList<*>) {
        val topLevel = ArrayList<Any?>()
        for (item in items) {
            val listItem = item as Ordered
            if (listItem is Skill && listItem.groupId != -1) {
                continue
            }
            topLevel.add(item)
        }
        topLevel.forEachIndexed { index, item ->
            val listItem = item as Ordered
            if (listItem is Skill) {
                val source = (first as SkillQueries).dao
                CoroutinesRoom.execute(source.__db, true, PositionUpdateTask(source, index, listItem.id, 2))
            } else if (listItem is SkillGroup) {
                updateGroupOrder(index, listItem, items)
            }
        }
    }

    suspend fun updateGroupOrder(position: Int, group: SkillGroup, items: List<*>) {
        val groupSource = (second as GroupRepository).dao
        CoroutinesRoom.execute(groupSource.database, true, PositionUpdateTask(groupSource, position, group.id, 1))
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
            val source = (first as SkillQueries).dao
            CoroutinesRoom.execute(source.__db, true, PositionUpdateTask(source, index, skill.id, 2))
        }
    }
}
