/*
 * Suspends until the flow emits, takes only the first countable, and copies its name and goal into
 * the view model.
 */
package app.stats

import app.model.Countable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun loadAndApplyState(countables: Flow<Countable>, viewModel: StatsViewModel) {
  val countable: Countable = countables.first()
  viewModel.nameText.value = countable.name
  val goal = countable.goal
  viewModel.goalState.value = goal
}
