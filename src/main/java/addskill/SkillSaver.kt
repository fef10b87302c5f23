/*
 * Builds one new skill from the form's current name, count, time unit and goal, and inserts it
 * through the repository. onSaved runs only after insertSkill returns, so it is skipped if the
 * insert throws.
 */
package addskill

import androidx.lifecycle.LiveData
import app.chart.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import app.model.Goal
import app.model.Skill
import app.data.skill.SkillQueries
import app.time.TimeUtils

class SkillSaver(
    private val skillsRepository: SkillQueries,
    private val skillName: LiveData<String>,
    private val initialCount: LiveData<String>,
    private val timeUnitState: StateFlow<TimeUnit>,
    private val goalState: StateFlow<Goal?>,
    private val onSaved: () -> Unit
) {

    suspend fun save() {
        // A null name becomes an empty title, and surrounding whitespace is dropped.
        val title = skillName.value.orEmpty().trim()
        val timeUnit = timeUnitState.value
        // Missing or non-numeric text counts as 0; e.g. "abc" gives 0L, which is passed through
        // toStoredValue of the current unit.
        val storedCount = timeUnit.toStoredValue(initialCount.value?.toLongOrNull() ?: 0L)
        val skillUnit = timeUnitState.value.measureUnit
        val goal = goalState.value

        // The same converted count fills both count positions, and the skill is dated today.
        val skill = Skill(
            title,
            skillUnit,
            storedCount,
            storedCount,
            0,
            TimeUtils.today(),
            -1,
            goal,
            -1
        )
        skillsRepository.insertSkill(skill)

        onSaved()
    }
}
