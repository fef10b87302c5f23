package app.result;

/**
 * What collecting a backup gave: Success with its data, or ExceptionFailure.
 */
public abstract class BackupResult {
}
