/*
 * setCount only launches the replace in the given scope and returns at once, so a picker callback
 * never waits on the database. owner is the FragmentManager the count picker opens in.
 */
package editing

import androidx.fragment.app.FragmentManager
import app.core2.TaggedHolder
import app.model.Record
import app.model.Transform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Edits a record the stopwatch has just added, from its snackbar: the count picker opens in
 * [owner]; a picked count replaces the record through [records] (TaggedHolder's replaceRecord:
 * the record is found, deleted and added again with the new count).
 */
class RecordEditor(
    @JvmField val owner: FragmentManager,
    private val records: TaggedHolder,
    private val scope: CoroutineScope,
) {

    fun setCount(record: Record, count: Long) {
        scope.launch {
            // Every field but the count is the stored record's own (mask 0x10, 0x20, 0x40).
            records.replaceRecord(record.id, Transform { Record.copy(it as Record, count, 0, null, null, 0x70) })
        }
    }
}
