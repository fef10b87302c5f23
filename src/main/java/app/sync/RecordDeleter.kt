/*
 * Runs three statements in one transaction, each bound to the same record id through parameter ?1.
 * Both updates read the record through subqueries, so they must run before the delete; once the
 * row is gone, those subqueries would find nothing to subtract.
 */
package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.data.dao.RecordStore
import java.util.concurrent.Callable

/**
 * Deletes a record from the records DAO's database by id: the delete step of editing a record.
 * The record's time leaves its skill's total and its day's stat with it, as adding it put it there.
 */
class RecordDeleter(private val store: RecordStore) {

    suspend fun deleteById(id: Int) {
        val database = store.database as RoomDatabase
        CoroutinesRoom.execute(database, true, Callable {
            // Each call compiles its statements again. ?1 is bound once and reused by every
            // subquery within a statement.
            val statements = listOf(
                "UPDATE skills SET totalTime = totalTime - (SELECT time FROM records WHERE id = ?1) WHERE id = (SELECT skillId FROM records WHERE id = ?1)",
                "UPDATE stats SET time = time - (SELECT time FROM records WHERE id = ?1) WHERE skillId = (SELECT skillId FROM records WHERE id = ?1) AND date = (SELECT date FROM records WHERE id = ?1)",
                "DELETE FROM records WHERE id = ?1",
            ).map { database.compileStatement(it).apply { bindLong(1, id.toLong()) } }
            // If any statement throws, setTransactionSuccessful is skipped, so endTransaction
            // rolls back all three together.
            database.beginTransaction()
            try {
                statements.forEach { it.executeUpdateDelete() }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
