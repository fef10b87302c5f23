/*
 * Suspends until restoreState gives its first value. When that value is a Success, it posts the
 * directory URI to restoreEvents so the screen opens that folder's backups; otherwise it does
 * nothing.
 */
package backupjobs

import app.backup.Success
import backupui.SharedStorageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The backup screen's latest-backup section: asks the screen, through restoreEvents, to open the
 * backups of the chosen folder.
 */
class OpenBackupsAction(
    private val viewModel: SharedStorageViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.restoreState.first()
        if (state is Success) viewModel.restoreEvents.postValue(state.directoryUri)
    }
}
