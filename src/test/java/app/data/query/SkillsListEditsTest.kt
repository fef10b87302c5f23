/*
 * Each step writes through the real DAOs of a database built for the test Application and then
 * reads the result back. Two skills are inserted and grouped by saveGroupWithSkills, then one is
 * taken out again by UpdateSkillGroupCallable. Finally PositionUpdateTask sets the positions of
 * the group and of a skill.
 */
package app.data.query

import androidx.room.CoroutinesRoom
import app.data.skill.SkillQueries
import app.model.DurationUnit
import app.model.Skill
import app.model.SkillGroup
import com.jalvoto.skillapp.data.db.AppDatabase
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.PositionUpdateTask

/**
 * The writes the skills list makes after a drag: a new group from two skills, a skill taken out of
 * its group again, and the stored list positions.
 */
@RunWith(RobolectricTestRunner::class)
class SkillsListEditsTest {
    private val day = LocalDate.of(2024, 3, 1)
    /**
     * JUnit makes a new instance per test, so each test builds its own database object, which
     * close shuts afterwards.
     */
    private val db = AppDatabase.Companion.build(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun dropOnASkillMakesAGroupAndPositionsAreStored() = runBlocking {
        val skills = SkillQueries(db.getSkillDao())
        val groupDao = db.getGroupDao()
        skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 0L, 0L, 0, day, -1, null, 0))
        skills.insertSkill(Skill("Guitar", DurationUnit.INSTANCE, 0L, 0L, 0, day, -1, null, 1))
        // The !! makes the test fail at once if ids 1 and 2 were not assigned.
        val piano = skills.getSkill(1)!!
        val guitar = skills.getSkill(2)!!

        val groupId = groupDao.saveGroupWithSkills(SkillGroup(0, "Music", listOf(piano, guitar), piano.unit, null, -1)).toInt()
        // sorted, so the check does not depend on the order in which loadGroup returns members.
        assertEquals(listOf(1, 2), groupDao.loadGroup(groupId)!!.skills.map { (it as Skill).id }.sorted())

        // Group id -1 takes Guitar out of Music.
        CoroutinesRoom.execute(groupDao.database, true, UpdateSkillGroupCallable(groupDao, -1, guitar.id, 0))
        assertEquals(-1, skills.getSkill(2)!!.groupId)

        // Kind 1 reaches GroupDao's statement and kind 2 on the next line reaches SkillDao's; each
        // task begins its own transaction inside the one that CoroutinesRoom opens.
        CoroutinesRoom.execute(groupDao.database, true, PositionUpdateTask(groupDao, 3, groupId, 1))
        CoroutinesRoom.execute(db.getSkillDao().__db, true, PositionUpdateTask(db.getSkillDao(), 5, guitar.id, 2))
        assertEquals(3, groupDao.loadGroup(groupId)!!.order)
        assertEquals(5, skills.getSkill(2)!!.order)
    }
}
