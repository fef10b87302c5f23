package app.sync

import androidx.room.CoroutinesRoom
import app.core2.TaggedHolder
import app.data.skill.AddTotalTimeTask
import app.model.Record

class SkillsRefresher(
    private val label: TaggedHolder,
    private val record: Record,
) {

    /**
     * Adds record.timeRange to the total of the skill record.skillId.
     */
    suspend fun run() {
        val table = label.skillQueries.dao
        CoroutinesRoom.execute(table.database, false, AddTotalTimeTask(table, record.timeRange, record.skillId))
    }
}
