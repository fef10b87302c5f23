/*
 * Loads every row of the skills table: the skill DAO comes from the held database, its
 * eleven-column query with no bound arguments is wrapped in a callable, and Room's coroutine
 * executor runs it.
 */
package app.backup

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.core2.PreferencesRepository
import app.data.skill.SkillQueryTask
import com.jalvoto.skillapp.data.db.AppDatabase

class SkillLoader(
    private val database: PreferencesRepository,
) {
    suspend fun load(): Any? {
        val skillDao = (database.first as AppDatabase).getSkillDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT `skills`.`id` AS `id`, `skills`.`name` AS `name`, `skills`.`unit` AS `unit`, `skills`.`totalTime` AS `totalTime`, `skills`.`initialTime` AS `initialTime`, `skills`.`lastWeekTime` AS `lastWeekTime`, `skills`.`creationDate` AS `creationDate`, `skills`.`groupId` AS `groupId`, `skills`.`goalType` AS `goalType`, `skills`.`goalTime` AS `goalTime`, `skills`.`order` AS `order` FROM skills",
            0,
        )
        val queryTask = SkillQueryTask(
            skillDao,
            query,
            1,
        )
        val cancellationSignal = CancellationSignal()
        // Room receives the DAO's own database handle, inTransaction is false, and the
        // cancellation signal lets a cancelled coroutine stop the query.
        return CoroutinesRoom.execute(
            skillDao.__db,
            false,
            cancellationSignal,
            queryTask,
        )
    }

}
