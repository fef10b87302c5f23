package app.repository

import androidx.room.CoroutinesRoom
import app.chart.TimeUnit
import app.data.skill.SkillDao
import app.data.skill.SkillWriteTask
import app.model.Frequency
import app.model.Skill
import com.jalvoto.skillapp.data.skill.DBSkill
import units.SkillUnit

/**
 * The skills as the screens read and write them, kept in the skills table.
 */
class SkillRepository(@JvmField val dao: SkillDao) {

    /**
     * Stores a new skill; its id 0 lets the table give it one. A skill without a goal is stored
     * with a goal time of 0.
     */
    suspend fun insertSkill(skill: Skill) {
        val unit = SkillUnit.valueOf(TimeUnit.from(skill.unit).name)
        val dbSkill = DBSkill(skill.id, skill.name, unit, skill.totalCount, skill.initialCount, 0L, skill.date,
            skill.groupId, skill.goal?.type ?: Frequency.Daily, skill.goal?.count ?: 0L, skill.order)
        CoroutinesRoom.execute(dao.__db, true, SkillWriteTask(dao, dbSkill, 1))
    }
}
