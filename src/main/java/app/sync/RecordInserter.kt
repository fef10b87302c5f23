/*
 * Inserts one record by casting the holder's first value to RecordsDao and mapping the record to
 * its DBRecord form. The insert runs through Room's suspending execute outside a transaction and
 * returns the callable's result.
 */
package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.core2.TaggedHolder
import app.data.dao.InsertRecordCallable
import app.data.dao.RecordMappers
import app.data.dao.RecordsDao
import app.model.Record
import com.jalvoto.skillapp.data.records.DBRecord

class RecordInserter(
    private val label: TaggedHolder,
    private val record: Record,
) {

    suspend fun run(): Any? {
        val table = label.first as RecordsDao
        val dbRecord: DBRecord = RecordMappers.toDBRecord(record)
        val dao = table.database
        return CoroutinesRoom.execute(dao.database as RoomDatabase, false, InsertRecordCallable(dao, dbRecord, 0))
    }
}
