/*
 * Collects viewMode through ModeCollector until the fragment's lifecycle scope ends.
 */
package app.stats

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun loadNamesTask(
  fragment: ItemEditFragment
) = fragment.lifecycleScope.launch {
  fragment.viewModel.viewMode.collect(ModeCollector(fragment))
}
