/*
 * recordLiveData turns the stored record's flow into RecordData for the row, and submit and delete
 * launch writes in the application scope. editor nests two TaggedHolders over the records DAO, the
 * deleter, the skill repository and a stat writer, so one replaceRecord call updates the row, the
 * totals and the stats together.
 */
package details

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.chart.RecordData
import app.chart.TimeUnit
import app.core2.TaggedHolder
import app.data.dao.RecordsDao
import app.model.DurationUnit
import app.model.Record
import app.model.SetTimeRange
import app.model.Transform
import app.serialization.AppComponentImpl
import app.store.RecordWriter
import app.sync.RecordDeleter
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.ranges.ClosedRange

/**
 * The record details screen's state: the record, read again whenever the records change, and its
 * edits. An edit replaces the stored record as the records snackbar's does (TaggedHolder's
 * replaceRecord): the old record's time leaves its skill's total and its day's stat, the edited one
 * is added to them. The edits run in the app's scope, so they finish when the screen closes.
 */
class DetailsViewModel(app: AppComponentImpl, private val recordId: Int) : ViewModel() {
    private val database = app.appDatabaseProvider.get()
    private val records = RecordsDao(database.recordDao)
    private val recordDeleter = RecordDeleter(database.recordDao)
    private val editor = TaggedHolder(records, recordDeleter, TaggedHolder(records, app.skillRepository(), RecordWriter(database.statDao)))
    private val scope = app.applicationScope

    /** The record under its skill's name; the moment between an edit's delete and add is skipped. */
    @JvmField
    val recordLiveData: LiveData<RecordData> = (records.findById(recordId) as Flow<Record?>).filterNotNull().map {
        // The skill's current name is shown while the skill exists; otherwise the record keeps its
        // own name.
        RecordData(it.id, app.skillRepository().getSkill(it.skillId)?.name ?: it.name, it.count, TimeUnit.from(it.unit), it.date, it.timeRange)
    }.asLiveData()

    /** A timed record given a new time range takes the range's duration, past midnight when it ends before it starts. */
    fun submit(edit: Transform): Job = scope.launch {
        editor.replaceRecord(recordId, Transform { record ->
            val edited = edit.apply(record) as Record
            val range = edited.timeRange
            // Any other edit, a cleared range or a record not in DurationUnit keeps the edited
            // record unchanged; a timed range edit gets its count recomputed from the range.
            if (edit !is SetTimeRange || range == null || edited.unit != DurationUnit.INSTANCE) edited
            else Record.copy(edited, durationOf(range), 0, null, null, 0x70)
        })
    }

    /** Deletes the record; its time leaves its skill's total and its day's stat. */
    fun delete(): Job = scope.launch { recordDeleter.deleteById(recordId) }

    private fun durationOf(range: ClosedRange<*>): Long {
        // For example, 23:00 to 01:00 gives -79,200,000 ms. Adding a day's 86,400,000 gives
        // 7,200,000, which is two hours. Equal ends give 0.
        val millis = Duration.between(range.start as LocalTime, range.endInclusive as LocalTime).toMillis()
        return if (millis < 0) millis + Duration.ofDays(1).toMillis() else millis
    }
}
