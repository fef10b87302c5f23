package app.restore

import app.backup.ListFilesLambda
import app.backup.SyncRunner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The restore screen's list: the backups in the backup directory, as the repository's Outcome.
 */
class BackupStateFlowBlock(
    private val viewModel: BackupStateViewModel,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val repository = viewModel.preferences
        collector.emit(repository.fetchRemote(SyncRunner(repository, ListFilesLambda(repository, null))))
    }
}
