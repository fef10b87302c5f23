package app.skills2

import app.model.Timer

internal suspend fun loadSkillCoroutine(
    viewModel: SkillsViewModel,
    request: Timer,
) {
    // Only request.skillId is used, and the cache update waits until loadRecords returns.
    val skill = viewModel.stopwatch.loadRecords(request.skillId)
    viewModel.addedRecordsEvent.updateRecords(skill.getRecords())
}
