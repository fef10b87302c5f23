/*
 * Performs one of two fragment actions chosen by kind. Kind 0 opens the system directory tree
 * picker from a SharedStorageBackupFragment. Any other kind takes a Result and, on Success, hands
 * its list to a RestoreBackupFragment's adapter. Both branches return Unit, and the owner must be
 * the fragment type its kind expects or the cast fails.
 */
package backupui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.chart.Result;
import app.chart.Success;

import app.stats.BaseFragment;

import restore.RestoreAdapter;

import android.content.Intent;

import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;
import com.jalvoto.skillapp.ui.restore.RestoreBackupFragment;

import java.util.List;

public final class BackupFragmentAction implements Function1 {
    public final int kind;
    public final BaseFragment owner;

    public BackupFragmentAction(BaseFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                SharedStorageBackupFragment fragment = (SharedStorageBackupFragment) owner;
                // The argument is ignored here; the chosen directory arrives later through the
                // fragment's directoryPicker launcher.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                fragment.directoryPicker.launch(intent);
                return Unit.INSTANCE;
            }
            default: {
                Result result = (Result) value;
                // Any other Result leaves the displayed list unchanged.
                if (result instanceof Success) {
                    RestoreAdapter adapter = ((RestoreBackupFragment) owner).adapter;
                    if (adapter == null) {
                        // An adapter that was never assigned raises Kotlin's uninitialized
                        // property error instead of failing later on null.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    List list = (List) ((Success) result).value;
                    adapter.differ.submitList(list);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
