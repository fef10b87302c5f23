/*
 * Each instance plays one of several unrelated roles, picked by the constructor and recorded in
 * kind, and keeps its working objects in the two untyped slots source and extra. Every method
 * casts those slots to the types its role expects, so a call made on an instance of a different
 * kind fails with a ClassCastException. The roles include a two-level serializer cache, skill and
 * group edits that run Room callables and then call deleteIfEmpty on the group the skill was in, a
 * blocking query for dependent work specs, a counter held in a state flow, and a reader that
 * builds a ConstraintSet from XML.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core2

import app.groups.GroupRepository
import app.chart.TimerFlow
import app.data.skill.SkillQueries
import app.data.skill.SkillWriteTask
import app.data.query.UpdateSkillGroupCallable
import app.data.query.UpdateGoalCallable
import app.data.query.UpdateNameCallable
import app.data.query.saveGroupWithSkills
import app.convert.toDbSkill
import app.model.Frequency
import app.model.Goal
import app.model.Skill
import app.model.SkillGroup
import com.jalvoto.skillapp.R
import com.jalvoto.skillapp.data.skill.DBSkill
import com.jalvoto.skillapp.shared.recyclerview.RecyclerViewWithConfigurableMaxHeight
import com.google.android.material.card.MaterialCardView
import android.content.Context
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.View
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.constraintlayout.widget.ConstraintSet
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.viewbinding.ViewBindings
import androidx.work.impl.WorkDatabase_Impl
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.KTypeWrapper
import serialinternal.ParametrizedCacheEntry
import kotlinx.serialization.internal.ParametrizedSerializerCache
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Instances share no state; each keeps its own pair of slots.
 */
class CardBinding : ParametrizedSerializerCache<Any?> {
    /**
     * Fixed at construction and never checked by the methods, which rely only on their casts
     * succeeding.
     */
    @JvmField val kind: Int
    @JvmField var source: Any? = null
    @JvmField var extra: Any? = null

    // kinds: 0=work dependency queries 3=skill repository 4=int values with float positions
    //        5=Bounds 8=state flow 9=sparse int arrays 10=card view binding 11=serializer cache

    constructor(source: Any?, kind: Int, extra: Any?) {
        this.kind = kind; this.source = source; this.extra = extra
    }

    /**
     * Source holds the skill queries used by deleteSkill and updateSkill, and extra holds the
     * group repository used by every group-cleanup step.
     */
    constructor(skillRepository: SkillQueries, groupRepository: GroupRepository) {
        this.kind = 3; this.source = skillRepository; this.extra = groupRepository
    }

    /**
     * The database goes in source, which getDependentWorkSpecIds reads.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0; this.source = database; this.extra = EntityAdapter(database, 0)
    }

    /**
     * The factory goes in source, and extra starts as an empty concurrent map that get keys by
     * Java class.
     */
    constructor(function: (KClass<Any>, List<KType>) -> KSerializer<Any?>?) {
        this.kind = 11; this.source = function
        this.extra = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Copies two parallel lists into primitive arrays. The second list must be at least as long as
     * the first, or the loop throws IndexOutOfBoundsException. For example, [5, 9] and [0f, 1f]
     * become intArrayOf(5, 9) and floatArrayOf(0f, 1f).
     */
    constructor(list: ArrayList<Int>, list1: ArrayList<Float>) {
        this.kind = 4
        val n = list.size
        this.source = IntArray(n)
        this.extra = FloatArray(n)
        for (i in 0 until n) {
            (source as IntArray)[i] = list[i]
            (extra as FloatArray)[i] = list1[i]
        }
    }

    /**
     * Pairs the two values with positions 0 and 1.
     */
    constructor(i: Int, j: Int) {
        this.kind = 4
        this.source = intArrayOf(i, j)
        this.extra = floatArrayOf(0f, 1f)
    }

    /**
     * Places the three values at evenly spaced positions 0, 0.5 and 1.
     */
    constructor(i: Int, j: Int, k: Int) {
        this.kind = 4
        this.source = intArrayOf(i, j, k)
        this.extra = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Any value other than 8 or 9 leaves both slots null.
     */
    constructor(stateKind: Int) {
        // kind 8 or 9
        this.kind = stateKind
        when (stateKind) {
            8 -> {
                // The counter starts at Int.MIN_VALUE, so updateState can increment it about four
                // billion times before it wraps.
                val flow = MutableStateFlow(Pair<Int, Boolean?>(Int.MIN_VALUE, null))
                source = flow
                extra = TimerFlow(flow, 2)
            }
            9 -> { source = SparseIntArray(); extra = SparseIntArray() }
        }
    }

    /**
     * Looks up in two levels: first the Java class maps to an entry, then the entry maps the
     * wrapped argument list to a Result. Concurrent callers end up sharing the first entry stored
     * through putIfAbsent, and a losing thread's fresh entry is thrown away.
     */
    override fun get(type: KClass<Any>, args: List<KType>): Result<KSerializer<Any?>?> {
        val outer = extra as ConcurrentHashMap<Class<*>, ParametrizedCacheEntry<Any?>>
        val cls = type.java
        val holder: ParametrizedCacheEntry<Any?> =
            outer[cls] ?: ParametrizedCacheEntry<Any?>().let { fresh ->
                val existing = outer.putIfAbsent(cls, fresh)
                existing ?: fresh
            }
        val inner = holder.serializers
        // The key keeps the order of the arguments, so Map<A, B> and Map<B, A> get separate
        // entries.
        val key = ArrayList<KTypeWrapper>(args.size)
        for (entry in args) key.add(KTypeWrapper(entry))
        val cached = inner[key]
        if (cached == null) {
            // Because runCatching is used, a factory that throws is stored as a failed Result, and
            // later calls with the same key return it without calling the factory again. A null
            // serializer is stored as a successful Result.
            val res = runCatching { (source as (KClass<Any>, List<KType>) -> KSerializer<Any?>?).invoke(type, args) }
            // If another caller stored a result first, that result wins and this one is dropped.
            val raced = inner.putIfAbsent(key, res)
            return raced ?: res
        }
        return cached
    }

    /**
     * Only kind 5 has its own text, which shows source as the lower bound and extra as the upper
     * bound.
     */
    override fun toString(): String =
        when (kind) {
            5 -> "Bounds{lower=$source upper=$extra}"
            else -> super.toString()
        }

    /**
     * The skill object is not changed, so skill.groupId still names the old group. The update has
     * to run before deleteIfEmpty so that the old group can be empty by the time it is checked.
     */
    suspend fun moveToGroup(skill: Skill, targetGroupId: Int) {
        val dao = (extra as GroupRepository).dao
        CoroutinesRoom.execute(dao.database, true, UpdateSkillGroupCallable(dao, targetGroupId, skill.id, 0))
        (extra as GroupRepository).deleteIfEmpty(skill.groupId)
    }

    companion object {
        /**
         * Throws a NullPointerException that names the resource when the show_all_skills child is
         * missing. The root view must be a MaterialCardView, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View): CardBinding {
            val showAllSkills = ViewBindings.findChildViewById<RecyclerViewWithConfigurableMaxHeight>(view, R.id.show_all_skills)
            return if (showAllSkills != null) {
                CardBinding(view as MaterialCardView, 10, showAllSkills)
            } else {
                val missingId = view.resources.getResourceName(R.id.show_all_skills)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }

        /**
         * Counts items in the current row and moves to the next row each time the count reaches
         * maxRows. For any positive maxRows this works out to currentRows divided by maxRows,
         * rounded down. For example, 5 and 2 give 2, and 3 and 2 give 1. With maxRows 0 it returns
         * currentRows + 1.
         */
        @JvmStatic
        fun countRows(currentRows: Int, maxRows: Int): Int {
            var rowCount = 0
            var prevRows = 0
            for (i in 0 until currentRows) {
                rowCount += 1
                if (rowCount == maxRows) {
                    prevRows += 1
                    rowCount = 0
                } else if (rowCount > maxRows) {
                    prevRows += 1
                    rowCount = 1
                }
            }
            return if (rowCount + 1 > maxRows) prevRows + 1 else prevRows
        }
    }

    /**
     * Returns the Long from saveGroupWithSkills, then checks whether the skill's previous group is
     * now empty.
     */
    suspend fun saveGroup(skill: Skill, newGroup: SkillGroup): Long {
        val dao = (extra as GroupRepository).dao
        val id: Long = dao.saveGroupWithSkills(newGroup)
        (extra as GroupRepository).deleteIfEmpty(skill.groupId)
        return id
    }

    /**
     * Converts the skill to its database form and runs the delete task inside a transaction. Only
     * after that does it check the old group, so the group is seen without this skill.
     */
    suspend fun deleteSkill(skill: Skill) {
        val queries = source as SkillQueries
        val skillDB: DBSkill = skill.toDbSkill()
        val db = queries.dao
        val task = SkillWriteTask(db, skillDB, 0)
        CoroutinesRoom.execute(db.__db, true, task)
        (extra as GroupRepository).deleteIfEmpty(skill.groupId)
    }

    /**
     * Runs synchronously on the caller's thread. assertNotSuspendingTransaction rejects calls made
     * inside a suspending Room transaction. When nothing matches, the result is an empty list.
     */
    fun getDependentWorkSpecIds(workspecId: String): ArrayList<String> {
        val prerequisiteIdQuery = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        prerequisiteIdQuery.bindString(1, workspecId)
        val db = source as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        val c: Cursor = query(db, prerequisiteIdQuery, false)
        try {
            val result = ArrayList<String>(c.count)
            while (c.moveToNext()) result.add(c.getString(0))
            return result
        } finally {
            // Closes the cursor and returns the pooled statement even when reading fails.
            c.close()
            prerequisiteIdQuery.release()
        }
    }

    /**
     * Clears only the source array; extra keeps its entries.
     */
    fun clearCache() {
        (source as SparseIntArray).clear()
    }

    /**
     * Reads the current tag's attributes until it finds "id". A value such as "@+id/start" is
     * looked up by the name after '/'. A value with no '/' is read as a number after its first
     * character, so "#12" gives 12, and a non-numeric rest throws NumberFormatException outside
     * the try block. Parsing then runs to the ConstraintSet end tag, and the set is stored in
     * extra under that id.
     */
    fun loadConstraintSet(context: Context, xrp: XmlResourceParser) {
        val set = ConstraintSet()
        val count = xrp.attributeCount
        var i = 0
        while (i < count) {
            val attrName = xrp.getAttributeName(i)
            val attrValue = xrp.getAttributeValue(i)
            if (attrName == null || attrValue == null || "id" != attrName) { i++; continue }
            var idVal = -1
            if (attrValue.contains("/")) {
                val idString = attrValue.substring(attrValue.indexOf('/') + 1)
                idVal = context.resources.getIdentifier(idString, "id", context.packageName)
            }
            if (idVal == -1) {
                if (attrValue.length > 1) {
                    idVal = attrValue.substring(1).toInt()
                } else Log.e("ConstraintLayoutStates", "error in parsing id")
            }
            try {
                // Holds the constraint currently being filled. Child tags such as Layout or Motion
                // throw a RuntimeException with the line number when no constraint is open.
                var type: ConstraintSet.Constraint? = null
                var eventType = xrp.eventType
                parsing@ while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_DOCUMENT -> xrp.name
                        XmlPullParser.START_TAG -> {
                            when (xrp.name) {
                                "Constraint" -> type = set.fillFromAttributeList(context, Xml.asAttributeSet(xrp), false)
                                "Barrier" -> { type = set.fillFromAttributeList(context, Xml.asAttributeSet(xrp), false); type.layout.mHelperType = 1 }
                                "Guideline" -> { type = set.fillFromAttributeList(context, Xml.asAttributeSet(xrp), false); type.layout.mIsGuideline = true }
                                "ConstraintOverride" -> type = set.fillFromAttributeList(context, Xml.asAttributeSet(xrp), true)
                                "CustomAttribute", "CustomMethod" ->
                                    if (type == null) throw RuntimeException("XML parser error must be within a Constraint ${xrp.lineNumber}")
                                    else ConstraintAttribute.parse(context, xrp, type.mCustomConstraints)
                                "Layout" ->
                                    if (type == null) throw RuntimeException("XML parser error must be within a Constraint ${xrp.lineNumber}")
                                    else type.layout.fillFromAttributeList(context, Xml.asAttributeSet(xrp))
                                "Motion" ->
                                    if (type == null) throw RuntimeException("XML parser error must be within a Constraint ${xrp.lineNumber}")
                                    else type.motion.fillFromAttributeList(context, Xml.asAttributeSet(xrp))
                                "PropertySet" ->
                                    if (type == null) throw RuntimeException("XML parser error must be within a Constraint ${xrp.lineNumber}")
                                    else type.propertySet.fillFromAttributeList(context, Xml.asAttributeSet(xrp))
                                "Transform" ->
                                    if (type == null) throw RuntimeException("XML parser error must be within a Constraint ${xrp.lineNumber}")
                                    else type.transform.fillFromAttributeList(context, Xml.asAttributeSet(xrp))
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            // End tags are matched without regard to case. When a constraint,
                            // guideline or override closes, it is stored by its view id and
                            // cleared, so the next child tag needs a new opening tag.
                            when (xrp.name.lowercase(Locale.ROOT)) {
                                "constraintset" -> break@parsing
                                "guideline", "constraint", "constraintoverride" -> {
                                    set.mConstraints[type!!.mViewId] = type
                                    type = null
                                }
                            }
                        }
                    }
                    eventType = xrp.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            (extra as SparseArray<ConstraintSet>).put(idVal, set)
            // Only the first id attribute is used; a tag with no id stores nothing.
            break
        }
    }

    /**
     * Writes -1 as the group id, then checks whether the group the skill left is now empty.
     */
    suspend fun removeFromGroup(skill: Skill) {
        val dao = (extra as GroupRepository).dao
        CoroutinesRoom.execute(dao.database, true, UpdateSkillGroupCallable(dao, -1, skill.id, 0))
        (extra as GroupRepository).deleteIfEmpty(skill.groupId)
    }

    /**
     * Incrementing the counter makes every new pair differ from the current one. A StateFlow drops
     * values equal to the one it holds, so without the counter a repeated flag would not be
     * emitted.
     */
    fun updateState(flag: Boolean?) {
        val flow = source as MutableStateFlow<Pair<Int, Boolean?>>
        val nextState = Pair(flow.value.first + 1, flag)
        flow.value = nextState
    }

    /**
     * The name and the goal are written in two separate transactions. If the second one fails, the
     * new name stays. A null goal writes a count of 0 with Frequency.Daily.
     */
    suspend fun updateSkill(skillId: Int, name: String, skillGoal: Goal?) {
        val queries = source as SkillQueries
        val db = queries.dao
        CoroutinesRoom.execute(db.__db, true, UpdateNameCallable(db, name, skillId, 1))
        val query = if (skillGoal == null)
            UpdateGoalCallable(db, 0L, Frequency.Daily, skillId, 1)
        else
            UpdateGoalCallable(db, skillGoal.count, skillGoal.type, skillId, 1)
        CoroutinesRoom.execute(db.__db, true, query)
    }
}
