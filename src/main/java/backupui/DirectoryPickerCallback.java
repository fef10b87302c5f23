/*
 * Receives the result of the directory picker activity. When the user confirmed a directory, it
 * converts the Uri to a DocumentUri and saves it through the fragment's SharedStorageViewModel. It
 * also presents itself as a function reference to the fragment's onDirectoryPicked method. equals
 * and hashCode compare that reference, so two callbacks for the same fragment count as equal.
 */
package backupui;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;

import convert.UriConverter;

import app.model.DocumentUri;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalvoto.skillapp.ui.backup.shared_storage.SharedStorageBackupFragment;

public final class DirectoryPickerCallback implements ActivityResultCallback, FunctionAdapter {
    public final SharedStorageBackupFragment fragment;

    public DirectoryPickerCallback(SharedStorageBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Function getFunctionDelegate() {
        // A new reference object is built on each call, so equals and hashCode depend on comparing
        // its receiver, name and signature, not on object identity.
        return new FunctionReferenceImpl(1, fragment, SharedStorageBackupFragment.class, "onDirectoryPicked", "onDirectoryPicked(Landroidx/activity/result/ActivityResult;)V", 0);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult p0 = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        SharedStorageBackupFragment fragment = this.fragment;
        // Only a result code of -1 (OK) carries a picked directory.
        ActivityResult activityResult = p0.getResultCode() != Activity.RESULT_OK ? null : p0;
        // A canceled pick, a missing Intent or a missing Uri each end here with nothing saved and
        // no permission taken.
        if (activityResult != null) {
            Intent intent = p0.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    DocumentUri uri2 = UriConverter.fromAndroidUri(data);
                    SharedStorageViewModel sharedStorageViewModel = (SharedStorageViewModel) fragment.viewModel.getValue();
                    sharedStorageViewModel.saveExportDirectory(uri2);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another object that is both an activity result callback and a function adapter can
        // compare equal.
        if ((obj instanceof ActivityResultCallback) && (obj instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
