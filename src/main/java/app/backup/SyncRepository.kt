/*
 * Keeps backup work behind the sync configuration's state. stateFlow combines that state with a
 * signal driven by listeners and with a page flow, while runInBackupDirectory goes ahead only on a
 * Success. The pending list holds the listeners that RepositoryCollector adds and removes, and
 * safeInvoke turns a BackupRestorer's result or exception into a result value.
 */
package app.backup

import app.config.SyncConfigImpl
import app.pages.PageLoadContinuation
import app.result.Error
import app.result.SuccessValue
import app.result.Unavailable
import app.store.LocalStore
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SyncRepository(
    @JvmField val store: LocalStore,
    val config: SyncConfig,
    @JvmField val clock: Clock,
) {
    @JvmField
    val stateFlow = combine(
        (config as SyncConfigImpl).state,
        callbackFlow<Unit> {
            RepositoryCollector(this@SyncRepository)(this)
        },
        PageLoadContinuation(2, this),
    )

    @JvmField val pending = arrayListOf<FlowWrapper>()

    suspend fun runInBackupDirectory(runner: SyncRunner) =
        when (val result = (config as SyncConfigImpl).state.first()) {
            is Success -> withContext(Dispatchers.IO) {
                ResponseForwarder(runner::invoke, result).forward()
            }
            is Failure -> Unavailable.INSTANCE
        }

    suspend fun safeInvoke(
        action: BackupRestorer,
    ) = try {
        SuccessValue(action())
    } catch (exception: Exception) {
        Error(exception)
    }

}
