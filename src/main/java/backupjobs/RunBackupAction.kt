/*
 * Runs one backup through the view model's use case, with exporting true for its duration, then
 * posts whatever runBackup returned to exportEvent.
 */
package backupjobs

import backupui.SharedStorageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The backup screen's button: writes a backup into the chosen folder, with the screen's loading
 * flag up meanwhile, and hands the outcome to the screen through exportEvent.
 */
class RunBackupAction(
    private val viewModel: SharedStorageViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.exporting.value = true
        val outcome = viewModel.backupUseCase.runBackup()
        // Lowered before the outcome is posted, so the screen sees loading finished when it
        // handles the result.
        viewModel.exporting.value = false
        viewModel.exportEvent.postValue(outcome)
    }
}
