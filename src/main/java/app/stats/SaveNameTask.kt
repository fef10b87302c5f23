package app.stats

/**
 * Passes the name unchanged to the view model's saveItem.
 */
suspend fun saveNameTask(viewModel: StatsViewModel, name: String) {
  viewModel.saveItem(name)
}
