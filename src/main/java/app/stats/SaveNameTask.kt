package app.stats

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Passes the name unchanged to the view model's saveItem.
 */
suspend fun saveNameTask(viewModel: StatsViewModel, name: String) {
  suspendCoroutineUninterceptedOrReturn<Any?> { viewModel.saveItem(name, it) }
}
