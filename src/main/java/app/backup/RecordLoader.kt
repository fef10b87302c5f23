/*
 * Loads every row of the records table the same way as the other loaders: it takes the record DAO
 * from the held database, builds a query with no bound arguments, wraps it in a callable and runs
 * it through Room's coroutine executor.
 */
package app.backup

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.core2.PreferencesRepository
import app.data.dao.RecordsCallable
import com.jalvoto.skillapp.data.db.AppDatabase

class RecordLoader(
    private val database: PreferencesRepository,
) {
    suspend fun load(): Any? {
        val recordStore = (database.first as AppDatabase).getRecordDao()
        // Each column is named by an explicit alias instead of *, and 0 is Room's count of bound
        // arguments because the SQL has no placeholders.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `records`.`id` AS `id`, `records`.`time` AS `time`, `records`.`skillId` AS `skillId`, `records`.`recordName` AS `recordName`, `records`.`unit` AS `unit`, `records`.`date` AS `date`, `records`.`startTime` AS `startTime`, `records`.`endTime` AS `endTime` FROM records",
            0,
        )
        val queryCallable = RecordsCallable(
            recordStore,
            query,
            1,
        )
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(
            recordStore.database as RoomDatabase,
            false,
            cancellationSignal,
            queryCallable,
        )
    }

}
