package com.jalvoto.skillapp.ui.backup.shared_storage;

import backupscreen.BackupFragment;

/**
 * Stand-in: the shared-storage backup screen (not in the build yet), as app.stats.DispatchFunction's
 * kind 3, which no job reaches, reads it.
 */
public abstract class SharedStorageBackupFragment extends BackupFragment {
}
