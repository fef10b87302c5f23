package app.backup

import app.config.SyncConfigImpl
import app.flow.CombinedFlow
import app.pages.PageLoadContinuation
import app.result.Error
import app.result.SuccessValue
import app.result.Unavailable
import app.store.LocalStore
import java.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SyncRepository(
    val store: LocalStore,
    val config: SyncConfig,
    val clock: Clock,
) {
    val stateFlow = CombinedFlow(
        (config as SyncConfigImpl).state,
        callbackFlow<Unit> {
            RepositoryCollector(this@SyncRepository)(this)
        },
        PageLoadContinuation(this, null),
        2
    )

    /**
     * Collectors of stateFlow add their wrapper here when collection starts.
     */
    val pending = arrayListOf<FlowWrapper>()

    suspend fun fetchRemote(runner: SyncRunner) =
        when (val result = (config as SyncConfigImpl).state.first()) {
            is Success -> withContext(Dispatchers.IO) {
                ResponseForwarder(runner::invoke, result).forward()
            }
            is Failure -> Unavailable
        }

    suspend fun safeInvoke(
        action: BackupRestorer,
    ) = try {
        SuccessValue(action())
    } catch (exception: Exception) {
        Error(exception)
    }

}
