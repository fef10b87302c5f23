package app.stats

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun loadNamesTask(
  session: ItemEditFragment
) = session.lifecycleScope.launch {
  // Suspends while collecting and returns only if the viewMode flow completes.
  session.viewModel.viewMode.collect(ModeCollector(session))
}
