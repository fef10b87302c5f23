package app.restore

import app.model.Backup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The restore row's confirmed restore (ActionTask kind 12): the row's backup replaces the
 * database's contents through the restore use case.
 */
class RestoreBackupJob(
    private val viewModel: RestoreBackupViewModel,
    private val backup: Backup,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.restoreBackupUseCase.restore(backup)
    }
}
