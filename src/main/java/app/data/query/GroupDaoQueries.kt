/*
 * Suspend helpers on GroupDao, built on Room's coroutine support. loadGroup runs one query through
 * GroupQueryCallable and converts the result with UiHelpers.toGroupModel. saveGroupWithSkills
 * inserts a new group and then points each listed skill at it through UpdateSkillGroupCallable.
 */
package app.data.query

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.model.Frequency
import app.model.Skill
import app.model.SkillGroup
import app.util2.UiHelpers
import com.jalvoto.skillapp.data.group.DBGroup

/**
 * SQLite placeholders are numbered from 1, so the id is bound at index 1 as a long. The result
 * is null when no group has that id.
 */
suspend fun GroupDao.loadGroup(id: Int): SkillGroup? {
    val dao = this
    val query = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1)
    query.bindLong(1, id.toLong())
    val signal = CancellationSignal()
    val callable = GroupQueryCallable(dao, query, 3)
    // The true flag makes Room run the callable in a transaction, and the signal lets cancelling
    // the coroutine cancel the query.
    val entity = CoroutinesRoom.execute(dao.database, true, signal, callable) as GroupWithSkills?
    return if (entity != null) UiHelpers.toGroupModel(entity) else null
}

/**
 * Inserts the group, then moves each of its skills into it. Returns the new group's id.
 */
suspend fun GroupDao.saveGroupWithSkills(
    group: SkillGroup
): Long {
    val dao = this
    // Only name and order come from the model; the group is stored as Daily with a zero goal.
    val dbGroup = DBGroup(0, group.name, Frequency.Daily, 0L, group.order)
    // withTransaction suspends until the insert commits; insertAndReturnId gives the new row id,
    // which the loop below binds as each skill's group id.
    val groupId = dao.database.withTransaction {
        dao.insertAdapter.insertAndReturnId(dbGroup)
    }

    // Each skill is moved in its own transaction, so a failure partway keeps the group and the
    // skills moved before it.
    for (skill in group.skills) {
        // Every element of group.skills must be a Skill; three skills, for example, run three
        // updates after the insert has committed.
        CoroutinesRoom.execute(dao.database, true, UpdateSkillGroupCallable(dao, groupId.toInt(), (skill as Skill).id, 0))
    }

    return groupId
}
