/*
 * Adds one record's count to its skill's total by running AddTotalTimeTask on the skills DAO's
 * database, with the transaction flag set to false.
 */
package app.sync

import androidx.room.CoroutinesRoom
import app.core2.TaggedHolder
import app.data.skill.AddTotalTimeTask
import app.data.skill.SkillQueries
import app.model.Record

class SkillTotalUpdater(
    private val label: TaggedHolder,
    private val record: Record,
) {

    /**
     * Adds record.count to the total of the skill record.skillId.
     */
    suspend fun run() {
        val table = (label.second as SkillQueries).dao
        CoroutinesRoom.execute(table.__db, false, AddTotalTimeTask(table, record.count, record.skillId))
    }
}
