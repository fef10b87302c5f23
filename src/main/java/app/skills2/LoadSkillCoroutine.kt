package app.skills2

import app.model.Timer

internal suspend fun toggleSkillTimer(
    viewModel: SkillsViewModel,
    timer: Timer,
) {
    // Only timer.skillId is used, and the event is sent once toggle returns.
    val result = viewModel.stopwatch.toggle(timer.skillId)
    viewModel.addedRecordsEvent.updateRecords(result.getRecords())
}
