/*
 * Takes the RecordWriter from the holder's third slot and gives it the record to add.
 */
package app.sync

import app.core2.TaggedHolder
import app.model.Record
import app.store.RecordWriter

class StatUpdater(
    private val label: TaggedHolder,
    private val record: Record,
) {

    /**
     * Adds the record to its skill's stat of the day.
     */
    suspend fun run() {
        (label.third as RecordWriter).add(record)
    }
}
