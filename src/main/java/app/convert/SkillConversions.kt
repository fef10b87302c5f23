/*
 * Converts between the Room entity DBSkill and the model Skill, mapping units through SkillUnit
 * and a missing goal to a stored goal time of 0.
 */
package app.convert

import app.model.Frequency
import app.model.Goal
import app.model.Skill
import com.jalvoto.skillapp.data.skill.DBSkill
import units.SkillUnit

/**
 * A goal time of 0 stands for no goal.
 */
fun DBSkill.toSkill(): Skill {
    return Skill(
        name,
        unit.measureUnit,
        totalTime,
        initialTime,
        id,
        creationDate, groupId,
        if (goalTime == 0L) null else Goal(goalTime, goalType),

        order
    )
}

/**
 * A skill without a goal is stored with a Daily goal of 0; lastWeekTime starts at 0.
 */
fun Skill.toDbSkill(): DBSkill {
    return DBSkill(
        id,
        name,
        SkillUnit.fromMeasureUnit(unit),
        totalCount,
        initialCount,
        0L,
        date,
        groupId,
        goal?.type ?: Frequency.Daily,
        goal?.count ?: 0L,
        order
    )
}
