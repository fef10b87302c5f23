package app.skills2

import app.model.Skill

internal suspend fun skillsSyncCoroutine(
    viewModel: SkillsViewModel,
    skill: Skill,
    position: Int,
) {
    // Suspends until preferences has stored this skill's position.
    viewModel.preferences.moveToGroup(skill, position)
}
