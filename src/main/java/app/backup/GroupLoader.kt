/*
 * Loads every row of the groups table: load takes the group DAO from the held database, builds a
 * query with no bound arguments, wraps it in a callable and runs it through Room's coroutine
 * executor.
 */
package app.backup

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.core2.PreferencesRepository
import app.data.query.GroupQueryCallable
import com.jalvoto.skillapp.data.db.AppDatabase

class GroupLoader(
    private val database: PreferencesRepository,
) {
    suspend fun load(): Any? {
        val groupDao = (database.first as AppDatabase).getGroupDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT `groups`.`id` AS `id`, `groups`.`name` AS `name`, `groups`.`goalType` AS `goalType`, `groups`.`goalTime` AS `goalTime`, `groups`.`order` AS `order` FROM groups",
            0,
        )
        val queryCallable = GroupQueryCallable(
            groupDao,
            query,
            1,
        )
        val cancellationSignal = CancellationSignal()
        // False runs the read outside a transaction, and the signal lets Room cancel the query
        // when the coroutine is cancelled.
        return CoroutinesRoom.execute(
            groupDao.database,
            false,
            cancellationSignal,
            queryCallable,
        )
    }

}
