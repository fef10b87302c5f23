package app.result;

/**
 * What a backup run gave: Success with its data, or ExceptionFailure.
 */
public abstract class BackupResult {
}
