/*
 * Runs the stored action on a Success through a kind-0 BackupRestorer and safeInvoke.
 */
package app.backup

class SyncRunner(
    private val repository: SyncRepository,
    private val action: Any?,
) {
    suspend operator fun invoke(state: Success): Any? {
        return repository.safeInvoke(
            BackupRestorer(0, action, state)
        )
    }
}
