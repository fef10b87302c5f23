/*
 * Runs one confirmed restore of a backup, then reports it. The use case's state after the restore
 * decides between the done and failed messages, and a finished restore also pops the restore
 * screen off the navigation stack. The message and the navigation run on the main thread because
 * they touch views and the nav controller.
 */
package app.restore

import android.app.Activity
import android.view.View
import app.model.Backup
import app.state.ProcessState
import com.google.android.material.snackbar.Snackbar
import com.jalvoto.skillapp.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The restore row's confirmed restore (ActionTask kind 12): the row's backup replaces the
 * database's contents through the restore use case. A message above the bottom navigation tells
 * the outcome, and a restored backup leaves the restore screen, if still shown, for the one below.
 */
class RestoreBackupJob(
    private val viewModel: RestoreBackupViewModel,
    private val backup: Backup,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.restoreBackupUseCase.restore(backup)
        // The state is read after restore returns, so any value other than Done counts as failed.
        val restored = viewModel.restoreBackupUseCase.state.value == ProcessState.Done
        withContext(Dispatchers.Main) {
            val window = (FragmentComponentManager.findActivity(viewModel.itemView.context) as Activity).findViewById<View>(android.R.id.content)!!
            Snackbar.make(window, if (restored) R.string.restore_done else R.string.restore_failed, Snackbar.LENGTH_SHORT)
                .setAnchorView(window.findViewById<View>(R.id.bottom_nav)).show()
            // The inclusive pop removes the restore screen itself; if that screen is no longer on
            // the back stack, popBackStack returns false and nothing changes.
            if (restored) viewModel.navController.popBackStack(R.id.restore_backup_fragment, true)
        }
    }
}
