package app.data.skill

import androidx.room.CoroutinesRoom
import app.convert.toDbSkill
import app.convert.toSkill
import app.history.flow.WrappedFlow
import app.model.Skill
import app.model.SkillPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class SkillQueries(
    @JvmField val dao: SkillDao,
) {

    /**
     * Built once on first use; each collector of the mapped flow still collects the dao flow.
     */
    private val skills: Flow<List<Skill>> by lazy {
        dao.getSkills().map { list -> list.map { it.toSkill() } }
    }

    /**
     * Returns null when the dao finds no row for the id.
     */
    suspend fun getSkill(id: Int): Skill? {
        val result = dao.getSkill(id)
        return result?.toSkill()
    }

    /**
     * Follows one skill through the full list; emits nothing while no skill has the id.
     */
    fun observeSkill(id: Int): Flow<Skill> =
        skills.mapNotNull { list -> list.firstOrNull { it.id == id } }

    /**
     * The filter runs in memory over the full list on every emission.
     */
    fun getMatching(criteria: SkillPredicate): Flow<List<Skill>> =
        skills.map { list -> list.filter { criteria.matches(it) } }

    /**
     * The same, as the statistics stages take it (FlowStage's filter over the full list).
     */
    fun matchingSkills(criteria: SkillPredicate): WrappedFlow = WrappedFlow(skills, 8, criteria)

    /**
     * Stores a new skill; its id 0 lets the table give it one.
     */
    suspend fun insertSkill(skill: Skill) {
        CoroutinesRoom.execute(dao.__db, true, SkillWriteTask(dao, skill.toDbSkill(), 1))
    }
}
