package backupui;

import Z3.g_2;
import Z3.i_2;
import Z3.j_2;

import convert.UriConverter;

import app.model.Uri2;

import android.content.Intent;
import android.net.Uri;

import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;

public final class DirectoryPickerCallback implements c.b_2, g_2 {
    public final SharedStorageBackupFragment fragment;

    public DirectoryPickerCallback(SharedStorageBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final L3.c_2 a() {
        // equals and hashCode both go through this descriptor of onDirectoryPicked, so they stay
        // consistent with each other.
        return new i_2(1, fragment, SharedStorageBackupFragment.class, "onDirectoryPicked", "onDirectoryPicked(Landroidx/activity/result/ActivityResult;)V", 0);
    }

    @Override
    public final void b(Object obj) {
        c.a_2 p0 = (c.a_2) obj;
        j_2.e(p0, "p0");
        SharedStorageBackupFragment fragment = this.fragment;
        // Only a result code of -1 (OK) carries a picked directory.
        c.a_2 activityResult = p0.c != -1 ? null : p0;
        if (activityResult != null) {
            // A missing intent or data URI is ignored just like a canceled result; the directory
            // is saved only when all are present.
            Intent intent = p0.d;
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Uri2 uri2 = UriConverter.fromAndroidUri(data);
                    SharedStorageViewModel sharedStorageViewModel = (SharedStorageViewModel) fragment.viewModel.getValue();
                    // Saving also takes a persistable read and write grant on the directory.
                    sharedStorageViewModel.saveExportDirectory(uri2);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof c.b_2) && (obj instanceof g_2)) {
            return a().equals(((g_2) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
