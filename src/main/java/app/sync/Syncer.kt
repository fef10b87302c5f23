package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.data.dao.RecordStore
import java.util.concurrent.Callable

/**
 * Deletes a record from the records DAO's database by id: the delete step of editing a record.
 */
class Syncer(private val store: RecordStore) {

    suspend fun deleteById(id: Int) {
        val database = store.database as RoomDatabase
        CoroutinesRoom.execute(database, true, Callable {
            val statement = database.compileStatement("DELETE FROM records WHERE id = ?")
            statement.bindLong(1, id.toLong())
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
