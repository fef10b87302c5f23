/*
 * Binds one TextView to the text held by a restore view model's itemsFlow and turns a tap on that
 * view into a restore confirmation dialog. Setters of dirty bits and invalidateAll schedule work,
 * and executeBindings later takes and clears those bits under the instance lock and applies only
 * the parts they name. itemsFlow is registered at slot 0, so its changes come back through
 * onFieldChange, set bit 1 and lead to a text update. The constructor ends with invalidateAll, so
 * the first pass both sets the text and attaches the click listener.
 */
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

    /**
     * Read once at the start of onClick and executeBindings. When it is null, taps do nothing and
     * a text pass sets the text to null.
     */
    public RestoreBackupViewModel viewModel;

    /**
     * Starts with every bit set, but the invalidateAll at the end of the constructor replaces it
     * with 4 before any pass runs.
     */
    public long dirtyFlags = -1L;

    public final TextView statusText;

    public final ClickListener statusClickListener;

    @Override
    public final void onClick(int sourceId) {
        RestoreBackupViewModel restoreBackupViewModel = viewModel;
        // Restoring is only offered while no restore is running
        if (restoreBackupViewModel != null
                && restoreBackupViewModel.restoreBackupUseCase.state.getValue() != ProcessState.Active) {
            // The confirmation dialog carries an ActionTask bound to this view model.
            Context context = restoreBackupViewModel.itemView.getContext();
            DialogHelper.show(context, null, R.string.restore_confirm_title, R.string.restore_device,
                    new ActionTask(12, restoreBackupViewModel));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taken and cleared under the lock, so changes during the pass are kept for the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        RestoreBackupViewModel restoreBackupViewModel = viewModel;
        // Any of bits 1, 2 or 4 sends the pass through the text block. For example, flags 1 from
        // an itemsFlow change gives 1 here and updates only the text, not the listener.
        long itemsFlags = flags & 7L;
        String itemsText = null;
        if (itemsFlags != 0L) {
            LiveData itemsFlow;
            if (restoreBackupViewModel != null) {
                itemsFlow = restoreBackupViewModel.itemsFlow;
            } else {
                itemsFlow = null;
            }
            // Runs on every text pass before the value is read, and passes null when there is no
            // view model.
            updateRegistration(0, itemsFlow);
            if (itemsFlow != null) {
                // The value is cast to String, and while the LiveData holds no value the text
                // stays null.
                itemsText = (String) itemsFlow.getValue();
            }
        }
        // The click listener is attached only on a full rebind.
        if ((flags & 4L) != 0L) {
            statusText.setOnClickListener(statusClickListener);
        }
        if (itemsFlags != 0L) {
            BindingAdapters.setTextValue(statusText, itemsText);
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
            int localFieldId,
            int fieldId,
            Object observable) {
        // Only field 0, itemsFlow, is observed. Any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelItemsFlow(fieldId);
    }

    private boolean onChangeViewModelItemsFlow(int fieldId) {
        boolean changed = false;
        // Only fieldId 0 marks the text dirty. Any other id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public BackupListItemBinding(View view) {
        // mapBindings is asked for one view, which the private constructor takes from index 0.
        this(view, BoundViewHolder.mapBindings(view, 1, null, null));
    }

    private BackupListItemBinding(View view, Object[] bindings) {
        super(view, 1, null);
        TextView textView = (TextView) bindings[0];
        statusText = textView;
        textView.setTag(null);
        setRootTag(view);
        // The listener is given this binding as its ClickHandler, so a tap on statusText ends in
        // onClick above.
        statusClickListener = new ClickListener(1, 0, this);
        invalidateAll();
    }
}
