/*
 * Removes the skill from its group through the view model's groupWriter.
 */
package app.skills2

import app.model.Skill

internal suspend fun ungroupSkill(viewModel: SkillsViewModel, skill: Skill) {
    viewModel.groupWriter.removeFromGroup(skill)
}
