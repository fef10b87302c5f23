/*
 * invoke casts the DAO's paged history flow for the criteria. dayTotal sums the time of records
 * whose date, in the converter's text form, and unit name Millis both match, and wraps that sum as
 * a Total in Millis.
 */
package usecase

import androidx.paging.PagingData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.chart.TimeUnit
import app.chart.Total
import app.data.dao.RecordsDao
import app.model.Record
import com.jalvoto.skillapp.data.db.AppDatabase_Impl
import converters.Converters
import domain.HistoryCriteria
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * The history: every record, newest day first, in pages, and the time recorded on a day.
 */
class GetHistory(@JvmField val repository: RecordsDao) {

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(criteria: HistoryCriteria): Flow<PagingData<Record>> =
        repository.observeHistory(criteria) as Flow<PagingData<Record>>

    /** The time of all the day's timed records; records counted in other units add nothing. */
    suspend fun dayTotal(date: LocalDate): Total {
        val db = repository.database.database as AppDatabase_Impl
        val query = RoomSQLiteQuery.acquire("SELECT SUM(time) FROM records WHERE date = ? AND unit = ?", 2)
        query.bindString(1, Converters.dateToString(date))
        query.bindString(2, TimeUnit.Millis.name)
        // Runs on Room's query dispatcher, outside a transaction (false) and with no cancellation
        // signal (null).
        val time = CoroutinesRoom.execute(db, false, null) {
            val cursor = db.query(query)
            try {
                // SUM over no matching rows still returns one row holding NULL, which getLong
                // reads as 0, so a day without timed records totals 0 ms; the else branch only
                // covers a cursor with no rows.
                if (cursor.moveToFirst()) cursor.getLong(0) else 0L
            } finally {
                // The cursor and the query are both freed even when reading throws.
                cursor.close()
                query.release()
            }
        }
        return Total(time, TimeUnit.Millis)
    }
}
