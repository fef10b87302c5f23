/*
 * Lists the backup directory once through the repository and emits one value. That value is null
 * when the listing succeeded but found no backups; otherwise it is the repository's outcome as it
 * came, either success with files or an error.
 */
package app.restore

import app.backup.ListFilesLambda
import app.backup.SyncRunner
import app.result.SuccessValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The restore screen's list: the backups in the backup directory, as the repository's Outcome.
 * A directory without backups gives no list, so the screen shows its error text (Empty).
 */
class BackupStateFlowBlock(
    private val viewModel: BackupStateViewModel,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val repository = viewModel.syncRepository
        val outcome = repository.runInBackupDirectory(SyncRunner(repository, ListFilesLambda(repository, null)))
        // An error outcome is never replaced by null, so a successful but empty listing is the one
        // case the screen receives as no list.
        collector.emit(if (outcome is SuccessValue && (outcome.value as List<*>).isEmpty()) null else outcome)
    }
}
