/*
 * Wraps GroupDao calls in Room's coroutine helpers. It offers an observable query for one group
 * row that re-runs when the skills or groups tables change, and a delete that runs only when the
 * loaded group has no skills. A name-and-goal update is issued as separate writes.
 */
package app.groups

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.query.DeleteGroupCallable
import app.data.query.GroupDao
import app.data.query.GroupQueryCallable
import app.data.query.GroupModelFlow
import app.data.query.UpdateGoalCallable
import app.data.query.UpdateNameCallable
import app.data.query.loadGroup
import app.model.Frequency
import app.model.Goal
import app.stats.MappedFlow

class GroupRepository(
    @JvmField val dao: GroupDao
) {

    fun observeGroup(id: Int): GroupModelFlow {
        val table = dao
        // The query holds one placeholder, bound at index 1 because Room's binding is 1-based,
        // with the id widened to Long.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1)
        query.bindLong(1, id.toLong())
        val tables = arrayOf("skills", "groups")
        // Listing both tables makes any change to a skill, not just to the group row, re-run the
        // query, and the true flag runs each query in a transaction.
        val flow = CoroutinesRoom.createFlow(table.database, true, tables, GroupQueryCallable(table, query, 2))
        return GroupModelFlow(MappedFlow(flow, 2), 0)
    }

    // Removes the group once no skills are left in it; -1 stands for no group.
    suspend fun deleteIfEmpty(id: Int) {
        if (id == -1) return
        dao.loadGroup(id)?.let { group ->
            if (group.skills.isEmpty()) {
                val table = dao
                CoroutinesRoom.execute(table.database, false, DeleteGroupCallable(table, group.id, 1))
            }
        }
    }

    suspend fun updateNameAndGoal(
        id: Int,
        title: String,
        goal: Goal?,
    ) {
        val names = dao
        CoroutinesRoom.execute(names.database, false, UpdateNameCallable(names, title, id, 0))
        val table = dao
        if (goal == null) {
            // With no goal, the stored goal is reset to a count of 0 with Daily frequency rather
            // than left unchanged.
            CoroutinesRoom.execute(table.database, false, UpdateGoalCallable(table, 0L, Frequency.Daily, id, 0))
        } else {
            CoroutinesRoom.execute(table.database, false, UpdateGoalCallable(table, goal.count, goal.type, id, 0))
        }
    }
}
