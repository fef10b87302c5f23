/*
 * Runs one of two suspend steps chosen by mode when called with two arguments. Modes 0 and 1
 * stream a flow into a collector and return Unit. Any other mode turns a Success into the Outcome
 * of a SyncRunner run in the repository's backup directory.
 */
package app.pages

import app.backup.LatestFileLambda
import app.backup.Success
import app.backup.SyncRepository
import app.backup.SyncRunner
import app.result.Outcome
import app.result.SuccessValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PageLoadContinuation(
    private val mode: Int,
    private val repository: SyncRepository? = null
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? =
        when (mode) {
            0, 1 -> {
                // Forward everything the given flow emits to the collector
                (first as FlowCollector<Any?>).emitAll(second as Flow<Any?>)
                Unit
            }
            else -> {
                // Any first argument that is not a Success returns an empty SuccessValue without
                // touching the repository.
                if (first !is Success) {
                    SuccessValue(null)
                } else {
                    // The repository defaults to null, so a Success in these modes needs one
                    // passed in, or this assertion throws.
                    val repository = repository!!
                    repository.runInBackupDirectory(SyncRunner(repository, LatestFileLambda(repository, null))) as Outcome
                }
            }
        }
}
