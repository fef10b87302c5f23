package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvoto.skillapp.R;

import app.core.ActionTask;
import app.core2.BindingAdapters;
import app.databinding.BoundViewHolder;
import app.dialogs.DialogHelper;
import androidx.lifecycle.LiveData;
import callback.ClickHandler;
import callback.ClickListener;
import app.restore.RestoreBackupViewModel;
import app.state.ProcessState;

/**
 * Shows the restore view model's itemsFlow text and offers a restore confirmation on tap. Dirty
 * bits are 1 itemsFlow and 4 full rebind. Mask 7 also covers bit 2.
 */
public final class BackupListItemBinding
        extends BoundViewHolder implements ClickHandler {

    public RestoreBackupViewModel viewModel;

    public long dirtyFlags = -1L;

    public final TextView statusText;

    public final ClickListener statusClickListener;

    @Override
    public final void onClick(int i) {
        RestoreBackupViewModel restoreBackupViewModel = viewModel;
        // Restoring is only offered while no restore is running
        if (restoreBackupViewModel != null
                && restoreBackupViewModel.restoreBackupUseCase.state.getValue() != ProcessState.Active) {
            // The confirmation dialog carries an ActionTask bound to this view model.
            Context context = restoreBackupViewModel.view.getContext();
            DialogHelper.show(context, null, R.string.restore_confirm_title, R.string.restore_device,
                    new ActionTask(12, restoreBackupViewModel));
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Taken and cleared under the lock, so changes during the pass are kept for the next one.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        RestoreBackupViewModel restoreBackupViewModel = viewModel;
        long j2 = j & 7L;
        String str2 = null;
        if (j2 != 0L) {
            LiveData itemsFlow;
            if (restoreBackupViewModel != null) {
                itemsFlow = restoreBackupViewModel.itemsFlow;
            } else {
                itemsFlow = null;
            }
            updateRegistration(0, itemsFlow);
            if (itemsFlow != null) {
                str2 = (String) itemsFlow.getValue();
            }
        }
        // The click listener is attached only on a full rebind.
        if ((j & 4L) != 0L) {
            statusText.setOnClickListener(statusClickListener);
        }
        if (j2 != 0L) {
            BindingAdapters.setTextValue(statusText, str2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 7, so this rebinds both the text and the listener.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int i,
            int i2,
            Object obj) {
        // Only field 0, itemsFlow, is observed. Any other id reports no change.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelItemsFlow(i2);
    }

    private boolean onChangeViewModelItemsFlow(int i) {
        boolean z = false;
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                z = true;
            }
        }
        return z;
    }

    public BackupListItemBinding(View view) {
        this(view, BoundViewHolder.mapBindings(view, 1, null, null));
    }

    private BackupListItemBinding(View view, Object[] objArr) {
        super(view, 1, null);
        TextView textView = (TextView) objArr[0];
        statusText = textView;
        textView.setTag(null);
        setRootTag(view);
        statusClickListener = new ClickListener(1, 0, this);
        invalidateAll();
    }
}
