/*
 * Restores a chosen backup into the Room database and reports progress through a state flow.
 * restore sets Active, then reads the backup file through the repository inside the backup
 * directory. It decodes the JSON and replays it in one transaction, then settles on Done or
 * Failed.
 */
package app.usecase

import androidx.room.withTransaction
import app.backup.BackupRestorer
import app.backup.ReadFileLambda
import app.backup.SyncRepository
import app.backup.SyncRunner
import app.db.DatabaseHolder
import app.model.Backup
import app.model.BackupData
import app.result.SuccessValue
import app.state.ProcessState
import com.jalvoto.skillapp.data.backup.DBBackupData
import com.jalvoto.skillapp.data.db.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Replaces the database's contents with a backup from the backup directory.
 */
class RestoreBackupUseCase(
    private val repository: SyncRepository,
    private val database: AppDatabase,
) {
    @JvmField
    val state = MutableStateFlow(ProcessState.Idle)

    /**
     * Read-only view of state for observers.
     */
    @JvmField
    val stateFlow: StateFlow<ProcessState> = state

    suspend fun restore(backup: Backup) {
        state.value = ProcessState.Active
        state.value = try {
            val read = repository.runInBackupDirectory(SyncRunner(repository, ReadFileLambda(repository, backup, null)))
            // A read that does not return a SuccessValue fails this cast. Like any exception in
            // the block, that ends in Failed instead of reaching the caller.
            val text = ((read as SuccessValue).value as BackupData).contents
            // Backups are decoded with the default Json.
            val data = Json.decodeFromString(serializer(DBBackupData::class.java), text) as DBBackupData
            // One transaction: a backup that fails to restore leaves the database as it was.
            database.withTransaction {
                BackupRestorer(1, DatabaseHolder(database), data)()
            }
            ProcessState.Done
        } catch (exception: Exception) {
            ProcessState.Failed
        }
    }
}
