package app.serialization;

/**
 * What the restore list hands each of its rows (RestoreBackupViewModel) besides the restore use
 * case; the row only keeps it.
 */
public interface BackupProvider {
}
