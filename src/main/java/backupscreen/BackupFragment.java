/*
 * Keeps the BackupComponent that matches the subclass's backend, chosen once in onCreate from the
 * injected map, for the screen to use afterwards.
 */
package backupscreen;

import android.os.Bundle;

import app.databinding.BoundViewHolder;
import app.stats.BindingFragment;

import backupui.SharedStorageViewModel;

import com.jalvoto.skillapp.data.di.BackupBackend;

import java.util.Map;

import n2.BackupComponent;

/**
 * Base of the backup screens: each works on one backend, whose component it picks from the ones
 * Hilt hands it on attach. VM is the screen's view model type.
 */
public abstract class BackupFragment<B extends BoundViewHolder, VM extends SharedStorageViewModel> extends BindingFragment<B> {
    public Map<BackupBackend, BackupComponent> backends;
    public BackupComponent backupComponent;

    public abstract BackupBackend getBackupBackend();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // backends must be set by this point or the lookup throws NullPointerException, and a
        // backend with no entry leaves backupComponent null.
        backupComponent = backends.get(getBackupBackend());
    }
}
