/*
 * Loads every row of the stats table (date, skillId and time) by building a query with no bound
 * arguments on the stat DAO and running it through Room's coroutine executor.
 */
package app.backup

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.core2.PreferencesRepository
import app.stats2.StatisticsCallable
import com.jalvoto.skillapp.data.db.AppDatabase

class StatLoader(
    private val database: PreferencesRepository,
) {
    suspend fun load(): Any? {
        val statDao = (database.first as AppDatabase).getStatDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT `stats`.`date` AS `date`, `stats`.`skillId` AS `skillId`, `stats`.`time` AS `time` FROM stats",
            0,
        )
        val queryCallable = StatisticsCallable(
            statDao,
            query,
            2,
        )
        val cancellationSignal = CancellationSignal()
        // The DAO's database is cast to RoomDatabase for the executor, so any other type throws
        // ClassCastException here.
        return CoroutinesRoom.execute(
            statDao.appDatabase as RoomDatabase,
            false,
            cancellationSignal,
            queryCallable,
        )
    }

}
