/*
 * Binds a restore screen to two LiveData values on BackupStateViewModel. A Boolean shows or hides
 * the linear progress bar, and the subtype of a Result picks which of the list, spinner and error
 * text is visible. Registered LiveData report changes through onFieldChange, which sets a dirty
 * bit. The next executeBindings takes and clears those bits under the lock and rewrites only the
 * views they cover. The constructor ends with invalidateAll(), so the first pass reads both values
 * and writes every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.databinding.BoundViewHolder;
import app.restore.BackupStateViewModel;
import app.chart.Empty;
import app.chart.Loading;
import app.chart.Result;
import app.chart.Success;
import ui.DisplayUtils;

/**
 * Shows the list, a spinner or an error text from the view model's Result state. A separate bar
 * follows the loading flag. Bits: 1 loading, 2 state, 8 full rebind.
 */
public final class RestoreBackupFragBinding extends BoundViewHolder {
    /**
     * Read once per pass. When it is null, both values read as absent, so the bar and all three
     * state views are hidden.
     */
    public BackupStateViewModel viewModel;
    public final RecyclerView recyclerView;
    /**
     * Guarded by this object's lock. The constructor's invalidateAll() call replaces the -1 set
     * there with 8.
     */
    public long dirtyFlags;
    public final LinearProgressIndicator progressIndicator;
    public final ProgressBar loadingIndicator;
    public final TextView errorText;

    public RestoreBackupFragBinding(View view) {
        this(view, mapBindings(view, 5, null, null));
    }

    private RestoreBackupFragBinding(View view, Object[] bindings) {
        // The 2 matches the two observed slots, ids 0 and 1, that executeBindings registers.
        super(view, 2, null);
        recyclerView = (RecyclerView) bindings[1];
        dirtyFlags = -1L;
        recyclerView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        progressIndicator = (LinearProgressIndicator) bindings[2];
        progressIndicator.setTag(null);
        loadingIndicator = (ProgressBar) bindings[3];
        loadingIndicator.setTag(null);
        errorText = (TextView) bindings[4];
        errorText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The bits are read and zeroed under one lock. A change reported while views are being
        // written therefore sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BackupStateViewModel viewModel = this.viewModel;
        boolean listVisible = false;
        boolean loading;
        boolean errorVisible;
        boolean loadingVisible;
        // 0xf covers every bit, so nothing is read when no bit is set.
        if ((0xfL & flags) != 0L) {
            Result state = null;
            // 0xd = 1 | 4 | 8. Only the loading flag is read.
            if ((flags & 0xdL) != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.backupStateFlow;
                } else {
                    loadingData = null;
                }
                // Slot 0 is re-registered against whatever LiveData the view model holds now, so
                // later changes to it arrive as onFieldChange with localFieldId 0.
                updateRegistration(0, loadingData);
                loading = safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            } else {
                loading = false;
            }
            // 0xe = 2 | 4 | 8. Only the state is read.
            if ((flags & 0xeL) != 0L) {
                LiveData stateData;
                if (viewModel != null) {
                    stateData = viewModel.backupState;
                } else {
                    stateData = null;
                }
                updateRegistration(1, stateData);
                if (stateData != null) {
                    state = (Result) stateData.getValue();
                }
                // Success shows the list, Failure the error, Loading the spinner. A null state,
                // including a null view model, hides all three.
                listVisible = state instanceof Success;
                errorVisible = state instanceof Empty;
                loadingVisible = state instanceof Loading;
            } else {
                errorVisible = false;
                loadingVisible = false;
            }
        } else {
            errorVisible = false;
            loading = false;
            loadingVisible = false;
        }
        // Example: flags of 2 skip the loading read and the bar write below. The bar keeps its
        // last visibility while the list, spinner and error views are rewritten.
        if ((0xeL & flags) != 0L) {
            DisplayUtils.setVisible(recyclerView, listVisible);
            DisplayUtils.setVisible(loadingIndicator, loadingVisible);
            DisplayUtils.setVisible(errorText, errorVisible);
        }
        if ((flags & 0xdL) != 0L) {
            DisplayUtils.setVisible(progressIndicator, loading);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own bits count, because it holds no included bindings.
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
            // Bit 8 is in both 0xd and 0xe, so a full rebind writes all four views.
            dirtyFlags = 8L;
        }
        // The pass is requested only after the bits are in place, so that pass writes every view.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Id 0 is the loading LiveData and id 1 is the state. For either, only fieldId 0 marks a
        // change; any other localFieldId returns false.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LiveData stateData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData loadingData = (LiveData) object;
        return onChangeLoading(fieldId);
    }

    /**
     * Sets bit 1, so the next pass rereads only the loading flag and rewrites only the bar.
     * Returns true to report the change.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
