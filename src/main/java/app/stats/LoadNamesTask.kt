package app.stats

suspend fun loadNamesTask(
  session: ItemEditFragment
) {
  // Suspends while collecting and returns only if the viewMode flow completes.
  session.viewModel.viewMode.collect(ModeCollector(session))
}
