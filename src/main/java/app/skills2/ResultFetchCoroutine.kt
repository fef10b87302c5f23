/*
 * Saves the group for the skill through groupWriter, returning its untyped result.
 */
package app.skills2

import app.model.Skill
import app.model.SkillGroup

internal suspend fun saveNewGroup(
    viewModel: SkillsViewModel,
    skill: Skill,
    item: SkillGroup,
): Any = viewModel.groupWriter.saveGroup(skill, item)
