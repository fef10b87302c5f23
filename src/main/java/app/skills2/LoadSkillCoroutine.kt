package app.skills2

import app.model.Timer

internal suspend fun loadSkillCoroutine(
    viewModel: SkillsViewModel,
    request: Timer,
) {
    // Only request.skillId is used, and the event is sent once toggle returns.
    val result = viewModel.stopwatch.toggle(request.skillId)
    viewModel.addedRecordsEvent.updateRecords(result.getRecords())
}
