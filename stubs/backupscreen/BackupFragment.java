package backupscreen;

import androidx.fragment.app.Fragment;

import com.jalvoto.skillapp.data.di.BackupBackend;

import n2.BackupComponent;

/**
 * Stand-in: the backup screens' base fragment (not in the build yet), as the kinds of
 * app.stats.DispatchFunction (2, 3) and app.stats.CallbackFunction (2) that no job reaches read it.
 */
public abstract class BackupFragment extends Fragment {
    public BackupComponent backupComponent;

    public abstract BackupBackend getBackupBackend();
}
