/*
 * Runs one upsert statement inside a Room write transaction for each added record. The statement
 * is taken from the DAO's shared pool, bound to the record's date string, skill id and count,
 * executed, and handed back to the pool.
 */
package app.store

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import app.model.Record
import app.stats2.SharedHolder
import converters.Converters
import java.util.concurrent.Callable

/**
 * Writes added records into the stats table, one row per skill and day.
 */
class RecordWriter(private val statDao: SharedHolder) {

    /**
     * Adds the record's count to its skill's stat of the record's date; the first record of a day
     * starts that stat.
     */
    suspend fun add(record: Record) {
        val date = Converters.dateToString(record.date)
        // Passing true makes CoroutinesRoom run the callable inside a transaction, and add
        // suspends until that transaction finishes.
        CoroutinesRoom.execute(statDao.appDatabase as RoomDatabase, true, Callable {
            val upsert = statDao.addTimeStatement as SharedSQLiteStatement
            val statement = upsert.acquire()
            try {
                // SkillSqlStatement kind 3 binds date, skillId, delta, initial, date, skillId.
                statement.bindString(1, date)
                statement.bindLong(2, record.skillId.toLong())
                statement.bindLong(3, record.count)
                // The same count fills both slots, so a count of 30 adds 30 to an existing row or
                // starts a new row at 30.
                statement.bindLong(4, record.count)
                statement.bindString(5, date)
                statement.bindLong(6, record.skillId.toLong())
                statement.executeInsert()
            } finally {
                // The release sits in finally, so a failed insert still returns the statement to
                // the pool.
                upsert.release(statement)
            }
        })
    }
}
