package app.skills2

import app.mapping.StatefulEmitter
import com.jalvoto.skillapp.ui.skills.SkillsFragment

internal suspend fun collectSkillsFlowCoroutine(fragment: SkillsFragment) {
    val viewModel = fragment.viewModel
    // This suspends until rowsFlow completes or the coroutine is cancelled.
    viewModel.rowsFlow.collect(StatefulEmitter(7, fragment))
}
