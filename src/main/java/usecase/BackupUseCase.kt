/*
 * runBackup suspends and reports a BackupOutcome: the BackupCompleted singleton,
 * BackupExportFailed with an ExceptionFailure, or BackupUploadFailed with an ErrorResult. Because
 * the class is sealed, a when can match the outcome exhaustively.
 */
package usecase

import app.result.ErrorResult
import app.result.ExceptionFailure

/**
 * Writes a backup of the database into the backup directory.
 */
interface BackupUseCase {
    suspend fun runBackup(): BackupOutcome
}

sealed class BackupOutcome

object BackupCompleted : BackupOutcome()

/**
 * The database could not be read into a backup.
 */
data class BackupExportFailed(val failure: ExceptionFailure) : BackupOutcome()

/**
 * The backup could not be written: no directory is chosen, or the write failed.
 */
data class BackupUploadFailed(val failure: ErrorResult) : BackupOutcome()
