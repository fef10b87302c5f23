package app.backup;

/**
 * Where backups go: the backup directory setting.
 */
public interface SyncConfig {
}
