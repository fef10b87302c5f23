/*
 * Builds one list item per record and, before the first record of each date, a separator holding
 * the summed count of that date. Room runs the callable again whenever the records or skills table
 * changes, so each emission is a full rebuild from a fresh query.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.chart.ChartItem
import app.chart.RecordData
import app.chart.Separator
import app.chart.TimeUnit
import app.chart.Total
import app.data.dao.RecordMappers
import app.data.dao.RecordsCallable
import app.data.dao.RecordsDao
import com.jalvoto.skillapp.data.db.AppDatabase_Impl
import com.jalvoto.skillapp.data.records.DBRecord
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The skill screen's records card: the skill's records under its name, newest first, each day's
 * under its date and the skill's total of the day; read again whenever the records or skills
 * change.
 */
fun recordRows(records: RecordsDao, skillId: Int): Flow<List<ChartItem>> =
    CoroutinesRoom.createFlow(records.database.database as AppDatabase_Impl, false, arrayOf("records", "skills"), Callable {
        // RecordsCallable's kind 1 reads the columns in this order, and releases the query.
        val query = RoomSQLiteQuery.acquire("SELECT records.id, records.time, records.skillId, skills.name, records.unit, records.date, records.startTime, records.endTime FROM records JOIN skills ON skills.id = records.skillId WHERE records.skillId = ? ORDER BY records.date DESC, records.id DESC", 1)
        // Parameter 1 is the single slot reserved by acquire.
        query.bindLong(1, skillId.toLong())
        @Suppress("UNCHECKED_CAST")
        val rows = (RecordsCallable(records.database, query, 1).call() as List<DBRecord>).map { RecordMappers.toEntity(it) }
        rows.flatMapIndexed { i, record ->
            val row = RecordData(record.id, record.name, record.count, TimeUnit.from(record.unit), record.date, record.timeRange)
            // The rows are sorted by date, so a record whose predecessor has the same date belongs
            // under the separator already emitted. For dates A, A, B this gives separator A, row,
            // row, separator B, row. Each separator's total uses the unit of its date's first row.
            if (i > 0 && rows[i - 1].date == record.date) listOf(row)
            else listOf(Separator(record.date, Total(rows.filter { it.date == record.date }.sumOf { it.count }, row.unit)), row)
        }
    })
