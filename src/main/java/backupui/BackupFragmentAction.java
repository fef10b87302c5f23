package backupui;

import Y3.l_2;

import Z3.j_2;

import L3.x_2;

import result.Result;
import app.chart.Success;

import app.stats.BaseFragment;

import restore.RestoreAdapter;

import android.content.Intent;

import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment;

import java.util.List;

public final class BackupFragmentAction implements l_2 {
    public final int kind;
    public final BaseFragment owner;

    public BackupFragmentAction(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object j(Object value) {
        switch (kind) {
            // Kind 0 ignores value and launches the system document-tree picker.
            case 0: {
                SharedStorageBackupFragment fragment = (SharedStorageBackupFragment) owner;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                fragment.directoryPicker.a(intent);
                return x_2.a;
            }
            // Any other kind expects value to be a Result; only a Success updates the list, and
            // other results are dropped.
            default: {
                Result result = (Result) value;
                if (result instanceof Success) {
                    RestoreAdapter adapter = ((RestoreBackupFragment) owner).adapter;
                    // The adapter must be set before a result arrives; otherwise this path throws.
                    if (adapter == null) {
                        j_2.k("adapter");
                        throw null;
                    }
                    // A Success here must carry a List.
                    List list = (List) ((Success) result).value;
                    adapter.differ.d(list);
                }
                return x_2.a;
            }
        }
    }
}
