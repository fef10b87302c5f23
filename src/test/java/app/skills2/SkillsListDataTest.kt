/*
 * Robolectric test of the skills list's data against a real database. Four skills are inserted,
 * two of them in a Music group, and then the ungrouped-skills flow, a group flow built from a Room
 * query and the combined list rows are each read once. The group flow watches both the skills and
 * groups tables, and GroupMappingFlow turns the query's rows into SkillGroup values holding their
 * skills. The combined rows list ungrouped skills and groups by their order, each group followed
 * by its skills and then a closing row.
 */
package app.skills2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.query.GroupMappingFlow
import app.data.query.GroupQueryCallable
import app.data.skill.SkillQueries
import app.model.DistanceUnit
import app.model.DurationUnit
import app.model.Frequency
import app.model.Goal
import app.model.GroupPredicate
import app.model.Skill
import app.model.SkillGroup
import app.model.TimesUnit
import app.pages.CombinedFlow
import app.paging.ItemsCombineBlock
import app.skills.SkillsAndGroups
import com.jalvoto.skillapp.data.db.AppDatabase
import com.jalvoto.skillapp.data.group.DBGroup
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkillsListDataTest {
    private val day = LocalDate.of(2024, 3, 1)
    /**
     * A new database for each test instance, closed after each test.
     */
    private val db = AppDatabase.Companion.build(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun ungroupedSkillsAndGroupsWithTheirSkillsComeFromTheDatabase() = runBlocking {
        val skills = SkillQueries(db.getSkillDao())
        val groupDao = db.getGroupDao()
        val musicId = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher; the returned row id is the group id that the skills point
            // at.
            groupDao.insertAdapter.insertAndReturnId(DBGroup(0, "Music", Frequency.Weekly, 600_000L, 1)).toInt()
        }
        // Ids 1 to 4 in insertion order.
        skills.insertSkill(Skill("Piano", DurationUnit.INSTANCE, 5_000L, 1_000L, 0, day, musicId, Goal(3_600_000L, Frequency.Monthly), 1))
        skills.insertSkill(Skill("Guitar", DurationUnit.INSTANCE, 0L, 0L, 0, day, musicId, null, 0))
        skills.insertSkill(Skill("Running", DistanceUnit.INSTANCE, 0L, 0L, 0, day, -1, null, 2))
        skills.insertSkill(Skill("Reading", TimesUnit.PAGES, 0L, 0L, 0, day, -1, null, 0))
        // The expected values repeat the inserted skills with the ids they receive.
        val piano = Skill("Piano", DurationUnit.INSTANCE, 5_000L, 1_000L, 1, day, musicId, Goal(3_600_000L, Frequency.Monthly), 1)
        val guitar = Skill("Guitar", DurationUnit.INSTANCE, 0L, 0L, 2, day, musicId, null, 0)
        val running = Skill("Running", DistanceUnit.INSTANCE, 0L, 0L, 3, day, -1, null, 2)
        val reading = Skill("Reading", TimesUnit.PAGES, 0L, 0L, 4, day, -1, null, 0)

        // Wired as SkillsViewModel wires them.
        val ungrouped = skills.getMatching(GroupPredicate.UNGROUPED)
        val query = RoomSQLiteQuery.acquire("SELECT `groups`.`id` AS `id`, `groups`.`name` AS `name`, `groups`.`goalType` AS `goalType`, `groups`.`goalTime` AS `goalTime`, `groups`.`order` AS `order` from groups", 0)
        val groups = GroupMappingFlow(
            CoroutinesRoom.createFlow(groupDao.database, true, arrayOf("skills", "groups"), GroupQueryCallable(groupDao, query, 0)), 0)

        // Reading (order 0) comes before Running (order 2) although it was inserted later, and the
        // grouped skills are left out.
        assertEquals(listOf(reading, running), ungrouped.first())
        // The group takes its first skill's unit and its own goal.
        val music = SkillGroup(musicId, "Music", listOf(piano, guitar), DurationUnit.INSTANCE, Goal(600_000L, Frequency.Weekly), 1)
        assertEquals(listOf(music), groups.first())
        // Joins the two flows as the view model does; the casts accept each list as it arrives.
        val skillsAndGroups = CombinedFlow(ungrouped, groups, { s, g -> SkillsAndGroups(s as List<*>, g as List<*>) }, 2)
        val rows = CombinedFlow(skillsAndGroups, flowOf(emptyList<Any>()), ItemsCombineBlock(1, null, null), 2)
        // Reading 0, Music 1, Running 2; Music's skills follow by order, Guitar 0 then Piano 1,
        // then the group's closing row.
        assertEquals(listOf(reading, music, guitar, piano, SkillRow(music), running), rows.first())
    }
}
