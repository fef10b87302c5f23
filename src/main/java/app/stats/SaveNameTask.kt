package app.stats

/**
 * Passes the name unchanged to the view model's saveName.
 */
suspend fun saveNameTask(viewModel: StatsViewModel, name: String) {
  viewModel.saveName(name)
}
