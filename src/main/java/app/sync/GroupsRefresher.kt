package app.sync

import app.core2.TaggedHolder
import app.model.Record

class GroupsRefresher(
    private val label: TaggedHolder,
    private val record: Record,
) {

    /**
     * Hands the whole record to the dispatcher's per-skill loading.
     */
    suspend fun run() {
        label.dispatcher.loadRecordsForSkill(record)
    }
}
