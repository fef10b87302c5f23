package app.skills2

import app.mapping.StatefulEmitter
import com.jalvoto.skillapp.ui.skills.SkillsFragment

internal suspend fun collectSkillsFlowCoroutine(fragment: SkillsFragment) {
    val viewModel = fragment.viewModel
    // This suspends until groupsFlow completes or the coroutine is cancelled.
    viewModel.groupsFlow.collect(StatefulEmitter(7, fragment))
}
