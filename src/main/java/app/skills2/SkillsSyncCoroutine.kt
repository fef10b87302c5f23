package app.skills2

import app.model.Skill

internal suspend fun moveSkillToGroup(
    viewModel: SkillsViewModel,
    skill: Skill,
    groupId: Int,
) {
    // Suspends until groupWriter has stored this skill's groupId.
    viewModel.groupWriter.moveToGroup(skill, groupId)
}
