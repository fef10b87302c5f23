/*
 * Used as the transform of a combine: p1 must be a SkillsAndGroups and p2 the list of rows from
 * the stopwatch state. kind, continuation and captured are not read in invoke.
 */
package app.paging

import app.model.Ordered
import app.model.SkillGroup
import app.skills2.SkillRow
import app.skills.SkillsAndGroups
import kotlin.coroutines.Continuation

/**
 * Builds the rows of the skills list (kind 1): first the rows made from the stopwatch state, then
 * the ungrouped skills and the groups by their order, each group followed by its own skills by
 * their order and the row closing it.
 */
class ItemsCombineBlock(
    @JvmField val kind: Int,
    continuation: Continuation<Any?>?,
    @JvmField val captured: Any?,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        val data = p1 as SkillsAndGroups
        // Copied into a new list, so p2 itself is left unchanged.
        val rows = ArrayList<Any?>(p2 as List<*>)
        // sortedBy is stable: rows with the same order keep the order they came in.
        val topLevel = (data.skills + data.groups).sortedBy { (it as Ordered).order }
        // Skills and groups with order 0 and 1 give the skill, then the group, its own skills and
        // its closing row.
        for (item in topLevel) {
            rows.add(item)
            if (item is SkillGroup) {
                rows.addAll(item.skills.sortedBy { (it as Ordered).order })
                // Every group gets a closing row, even a group with no skills.
                rows.add(SkillRow(item))
            }
        }
        return rows
    }
}
