/*
 * Each call to invoke runs a new BackupRestorer with kind, a DatabaseHolder over owner.target, and
 * payload. owner.target must be an AppDatabase, or the cast throws ClassCastException.
 */
package restore

import app.backup.BackupRestorer
import app.db.DatabaseHolder
import app.dispatch.CallbackDispatcher
import com.jalvoto.skillapp.data.db.AppDatabase
import kotlin.coroutines.Continuation

/**
 * The block CallbackDispatcher's importBackup runs in one transaction: kind 1 writes the backup it
 * carries (payload) into the owner's database, table by table.
 */
class SuspendBlock(
    private val kind: Int,
    completion: Continuation<*>?,
    private val owner: CallbackDispatcher,
    private val payload: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        BackupRestorer(kind, DatabaseHolder(owner.target as AppDatabase), payload)()
}
