/*
 * Checks how the skills list's rows are put together from skills and groups, with no database.
 * CombinedFlow joins a SkillsAndGroups value with an empty list of stopwatch rows through
 * ItemsCombineBlock, and ListEmptyFlow reports whether the resulting rows are empty.
 */
package app.paging

import app.flows.ListEmptyFlow
import app.model.DurationUnit
import app.model.Skill
import app.model.SkillGroup
import app.pages.CombinedFlow
import app.skills2.SkillRow
import app.skills.SkillsAndGroups
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: coroutines would otherwise load android.os.Build outside the sandbox.
@RunWith(RobolectricTestRunner::class)
class SkillsListRowsTest {
    private val day = LocalDate.of(2024, 3, 1)

    private fun skill(id: Int, groupId: Int, order: Int) =
        Skill("Skill $id", DurationUnit.INSTANCE, 0L, 0L, id, day, groupId, null, order)

    @Test
    fun ungroupedSkillsAndGroupsAreListedByOrderEachGroupFollowedByItsSkillsAndItsClosingRow() = runBlocking {
        // Group id -1 keeps a skill at the top level; the last argument is its order.
        val piano = skill(1, -1, 2)
        val guitar = skill(2, -1, 0)
        val scales = skill(3, 7, 1)
        val chords = skill(4, 7, 0)
        val music = SkillGroup(7, "Music", listOf(scales, chords), DurationUnit.INSTANCE, null, 1)

        // Wired as SkillsViewModel wires them: skills and groups, then the stopwatch rows.
        val rows = CombinedFlow(
            flowOf(SkillsAndGroups(listOf(piano, guitar), listOf(music))),
            flowOf(emptyList<Any>()),
            ItemsCombineBlock(1, null, null),
            2,
        )

        // Guitar (order 0), Music (1), Piano (2); inside Music, Chords (0) before Scales (1), then
        // the group's closing SkillRow.
        assertEquals(listOf(guitar, music, chords, scales, SkillRow(music), piano), rows.first())
        assertEquals(false, ListEmptyFlow(rows, 1).first())
        val none = CombinedFlow(
            flowOf(SkillsAndGroups(emptyList<Skill>(), emptyList<SkillGroup>())),
            flowOf(emptyList<Any>()),
            ItemsCombineBlock(1, null, null),
            2,
        )
        // With no skills or groups there are no rows, so ListEmptyFlow emits true.
        assertEquals(true, ListEmptyFlow(none, 1).first())
    }
}
