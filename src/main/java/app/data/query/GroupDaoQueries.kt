package app.data.query

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.model.SkillGroup
import app.util2.UiHelpers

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
    val entity = CoroutinesRoom.execute(dao.database, true, signal, callable) as GroupWithSkills?
    return if (entity != null) UiHelpers.toGroupModel(entity) else null
}
