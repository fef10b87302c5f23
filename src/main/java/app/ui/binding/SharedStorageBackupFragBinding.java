/*
 * Binds a backup screen to four StateFlows on SharedStorageViewModel. A status Result becomes the
 * third section's label, and a loading flag disables the button and shows the bar. A storage state
 * shows or hides most of the screen, and a directory becomes the first section's label. Each flow
 * is registered under its own slot. A change comes back through onFieldChange and sets one dirty
 * bit, and the next executeBindings rereads only the flows those bits name. Clicks arrive through
 * onClick and onViewEvent, which launch actions or call the view model, and do nothing while
 * viewModel is null.
 */
package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.databinding.BindingUtils;
import app.databinding.BoundViewHolder;
import app.databinding.IncludedLayouts;
import app.model.Backup;
import app.model.DocumentUri;
import backupjobs.RunBackupAction;
import backupjobs.OpenBackupsAction;
import backupui.SharedStorageViewModel;
import callback.ClickHandler;
import callback.ClickListener;
import app.listeners.ViewEvents;
import app.listeners.ViewEventCallback;
import app.chart.Empty;
import app.chart.Loading;
import app.chart.Result;
import app.chart.Success;
import app.time.TimeUtils;
import ui.DisplayUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

/**
 * Binds SharedStorageViewModel flows to three included sections, a button, a status text and a
 * bar. Clicks are routed by listener id.
 */
public final class SharedStorageBackupFragBinding extends TripleSectionBinding implements ViewEvents.Callback, ClickHandler {
    /**
     * 8 slots, matching the mapBindings call and the bindings indices 0 to 7.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    /**
     * Guarded by this object's lock. It stays -1 until the constructor's invalidateAll() replaces
     * it with 0x100.
     */
    public long dirtyFlags = -1L;
    /**
     * Enabled from the loading flow and shown from the storage flow. Its clicks go to onClick.
     */
    public final Button actionButton;
    public final TextView statusText;
    /**
     * Shown while the loading flow is true.
     */
    public final LinearProgressIndicator progressBar;
    /**
     * The three section listeners carry ids 4, 2 and 3, which onViewEvent switches on. The button
     * listener reports to onClick instead.
     */
    public final ViewEventCallback forgetListener;
    public final ViewEventCallback restoreListener;
    public final ClickListener retryListener;
    public final ViewEventCallback directoryListener;

    static {
        // The same layout is included three times, at binding slots 5, 6 and 7 inside slot 1.
        sIncludes.setArrays(1, new String[]{"backup_section", "backup_section", "backup_section"}, new int[]{5, 6, 7},
                new int[]{R.layout.backup_section, R.layout.backup_section, R.layout.backup_section});
    }

    public SharedStorageBackupFragBinding(View view) {
        this(view, mapBindings(view, 8, sIncludes, null));
    }

    private SharedStorageBackupFragBinding(View view, Object[] bindings) {
        // Slot order differs from section order: slot 6 is first, 7 second, 5 third.
        super(null, view, (TextPairBinding) bindings[6], (TextPairBinding) bindings[7], (TextPairBinding) bindings[5]);
        // Each included section points back to this binding through containingBinding.
        BoundViewHolder first = this.firstSection;
        if (first != null) {
            first.containingBinding = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        actionButton = (Button) bindings[2];
        actionButton.setTag(null);
        statusText = (TextView) bindings[3];
        statusText.setTag(null);
        progressBar = (LinearProgressIndicator) bindings[4];
        progressBar.setTag(null);
        BoundViewHolder second = secondSection;
        if (second != null) {
            second.containingBinding = this;
        }
        BoundViewHolder third = this.thirdSection;
        if (third != null) {
            third.containingBinding = this;
        }
        setRootTag(view);
        // These ids select the branch in onRefresh. 4 persists a null directory, 2 launches
        // OpenBackupsAction, 3 runs the directory picker.
        forgetListener = new ViewEventCallback(this, 4);
        restoreListener = new ViewEventCallback(this, 2);
        // The button listener calls onClick, which ignores the id and launches the backup run.
        retryListener = new ClickListener(1, 0, this);
        directoryListener = new ViewEventCallback(this, 3);
        // Sets the full-rebind bit and invalidates all three sections, so the first pass writes
        // everything.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // The source id is not checked. The only ClickListener made here is the action button's.
        SharedStorageViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            kotlinx.coroutines.CoroutineScope scope = viewModel.viewModelScope;
            // The button launches RunBackupAction in the view model's scope. Nothing happens without
            // a view model.
            k4.CoroutineBuilders.launch(scope, null, null, new RunBackupAction(viewModel, null), 3);
        }
    }

    @Override
    public final void onViewEvent(int sourceId) {
        // Any id other than 2, 3 or 4 falls through every branch and does nothing, as does a null
        // view model.
        if (sourceId != 2) {
            if (sourceId != 3) {
                if (sourceId == 4) {
                    SharedStorageViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.persistDirectory(null);
                    }
                }
            } else {
                SharedStorageViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.directoryPicker.execute();
                }
            }
        } else {
            SharedStorageViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                k4.CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new OpenBackupsAction(viewModel, null), 3);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and zeroing the bits under one lock keeps a change reported mid-pass for the
        // next pass instead of losing it.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The view model is read once, so every flow in this pass comes from the same instance. A
        // null view model leaves every flow null.
        SharedStorageViewModel viewModel = this.viewModel;
        String noDirectory = null;
        String status;
        boolean loading;
        String path;
        boolean ready;
        boolean enabled;
        boolean missing;
        // 0x1d3 = 0x1 | 0x2 | 0x10 | 0x40 | 0x80 | 0x100, every bit any flow read depends on.
        if ((0x1d3L & flags) != 0L) {
            // 0x181 covers the status bit 0x1 plus 0x80 and the full-rebind bit 0x100.
            if ((flags & 0x181L) != 0L) {
                n4.ReadonlyStateFlow statusFlow;
                if (viewModel != null) {
                    statusFlow = viewModel.status;
                } else {
                    statusFlow = null;
                }
                // Registers slot 0 on the current status flow. A later emission comes back as
                // onFieldChange with localFieldId 0 and sets bit 0x1.
                BindingUtils.replaceReference(this, 0, statusFlow);
                Result value;
                if (statusFlow != null) {
                    value = (Result) statusFlow.c.getValue();
                } else {
                    value = null;
                }
                // The context is used only to look up the status strings.
                Context context = root.getContext();
                // Success with null data shows a fixed string, otherwise the backup time. A null
                // value, including with no view model, reaches the throw.
                if (value instanceof Success) {
                    Object data = ((Success) value).value;
                    if (data == null) {
                        status = context.getString(R.string.backup_none);
                    } else {
                        status = TimeUtils.formatter.format(((Backup) data).creationDate);
                    }
                } else if (value instanceof Loading) {
                    status = context.getString(R.string.backup_loading);
                } else {
                    if (!(value instanceof Empty)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    status = context.getString(R.string.backup_unavailable);
                }
            } else {
                // With no status bit, status stays null, but the label write below is skipped by
                // the same mask, so the null is never shown.
                status = null;
            }
            // 0x182 is the loading bit 0x2 plus 0x80 and 0x100. Example: flags of 0x2 run only
            // this read and the button and bar writes, leaving the status, storage and directory
            // views as they were.
            if ((flags & 0x182L) != 0L) {
                n4.ReadonlyStateFlow loadingFlow;
                if (viewModel != null) {
                    loadingFlow = viewModel.loading;
                } else {
                    loadingFlow = null;
                }
                // Slot 1 is the loading flow, reported as bit 0x2.
                BindingUtils.replaceReference(this, 1, loadingFlow);
                loading = safeUnbox(loadingFlow != null ? (Boolean) loadingFlow.c.getValue() : null);
                // The button is enabled only while not loading. When these bits are unset, both
                // values stay false and are not written.
                enabled = !loading;
            } else {
                loading = false;
                enabled = false;
            }
            // 0x190 is the storage bit 0x10 plus 0x80 and 0x100.
            if ((flags & 0x190L) != 0L) {
                n4.ReadonlyStateFlow storageFlow;
                if (viewModel != null) {
                    storageFlow = viewModel.storageState;
                } else {
                    storageFlow = null;
                }
                // Slot 4 is the storage flow, reported as bit 0x10.
                BindingUtils.replaceReference(this, 4, storageFlow);
                // Any storage state other than StorageReady, including null, hides the button, the
                // status and the second and third sections.
                ready = (storageFlow != null ? (app.backup.Result) storageFlow.c.getValue() : null) instanceof app.backup.Success;
            } else {
                // This false is never written, because the visibility writes below use the same
                // 0x190 mask.
                ready = false;
            }
            // 0x1c0 is the directory bit 0x40 plus 0x80 and 0x100. The same mask guards the first
            // section's label write below.
            long directoryFlags = flags & 0x1c0L;
            if (directoryFlags != 0L) {
                n4.ReadonlyStateFlow directoryFlow;
                if (viewModel != null) {
                    directoryFlow = viewModel.directory;
                } else {
                    directoryFlow = null;
                }
                // Slot 6 is the directory flow, handled inline in onFieldChange as bit 0x40.
                BindingUtils.replaceReference(this, 6, directoryFlow);
                DocumentUri directory;
                if (directoryFlow != null) {
                    directory = (DocumentUri) directoryFlow.c.getValue();
                } else {
                    directory = null;
                }
                // A null flow, a null value or a null uriString all leave path null, which the
                // label shows as backup_no_directory.
                if (directory != null) {
                    path = directory.uriString;
                } else {
                    path = null;
                }
                missing = path == null;
                if (directoryFlags != 0L) {
                    flags |= missing ? 1024L : 512L;
                }
            } else {
                path = null;
                missing = false;
            }
        } else {
            path = null;
            status = null;
            enabled = false;
            ready = false;
            loading = false;
            missing = false;
        }
        long directoryFlags = 0x1c0L & flags;
        // With no path, the label is a fixed string. When directory bits are unset, the value is
        // not written.
        String directoryText = directoryFlags != 0L ? missing ? root.getResources().getString(R.string.backup_no_directory) : path : noDirectory;
        // 0x100 is set only on a full rebind: static texts and listeners
        if ((0x100L & flags) != 0L) {
            // The section listeners, the button listener and the hint texts never change after
            // construction, so only the full-rebind bit sets them.
            firstSection.setListener(directoryListener);
            firstSection.setHintText(root.getResources().getString(R.string.backup_directory));
            actionButton.setOnClickListener(retryListener);
            secondSection.setListener(forgetListener);
            secondSection.setHintText(root.getResources().getString(R.string.backup_forget_hint));
            secondSection.setLabelText(root.getResources().getString(R.string.backup_forget));
            thirdSection.setListener(restoreListener);
            thirdSection.setHintText(root.getResources().getString(R.string.backup_latest));
        }
        if (directoryFlags != 0L) {
            // The first section's label is written only when a directory bit is set, so a pass for
            // status or loading leaves it alone.
            firstSection.setLabelText(directoryText);
        }
        if ((flags & 0x182L) != 0L) {
            // Example: a loading value of true disables the button and shows the bar, and false
            // does the reverse.
            actionButton.setEnabled(enabled);
            DisplayUtils.setVisible(this.progressBar, loading);
        }
        if ((0x190L & flags) != 0L) {
            DisplayUtils.setVisible(actionButton, ready);
            DisplayUtils.setVisible(statusText, ready);
            DisplayUtils.setVisible(secondSection.root, ready);
            DisplayUtils.setVisible(thirdSection.root, ready);
        }
        if ((flags & 0x181L) != 0L) {
            // The status string goes to the third section's label, not to statusText.
            thirdSection.setLabelText(status);
        }
        // Sections run their own pending bindings last, after the labels and listeners above were
        // set, so they bind in this same pass. The section bits 0x4, 0x8 and 0x20 are outside
        // every mask above and lead only here.
        thirdSection.executePendingBindings();
        firstSection.executePendingBindings();
        secondSection.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is either this binding's own bits or any section's.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Sections are checked outside the lock, in the same order that executeBindings runs them.
        if (thirdSection.hasPendingBindings()) {
            return true;
        }
        if (firstSection.hasPendingBindings()) {
            return true;
        }
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind also calls invalidateAll() on each section, so they rebind in the same pass.
            dirtyFlags = 256L;
        }
        thirdSection.invalidateAll();
        firstSection.invalidateAll();
        secondSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Ids 0, 1, 4 and 6 are the status, loading, storage and directory flows (bits 0x1, 0x2,
        // 0x10, 0x40). Ids 2, 3 and 5 are sections.
        switch (localFieldId) {
            case 0:
                {
                    StateFlow flow = (StateFlow) object;
                    return onChangeStatus(fieldId);
                }
            case 1:
                {
                    StateFlow flow = (StateFlow) object;
                    return onChangeLoading(fieldId);
                }
            case 2:
                {
                    TextPairBinding section = (TextPairBinding) object;
                    return onChangeSectionField2(fieldId);
                }
            case 3:
                {
                    TextPairBinding section = (TextPairBinding) object;
                    return onChangeSectionField3(fieldId);
                }
            case 4:
                {
                    StateFlow flow = (StateFlow) object;
                    return onChangeStorageState(fieldId);
                }
            case 5:
                {
                    TextPairBinding section = (TextPairBinding) object;
                    return onChangeSectionField5(fieldId);
                }
            case 6:
                {
                    StateFlow flow = (StateFlow) object;
                    // For every slot, only fieldId 0 counts. Other field ids return false without
                    // marking anything.
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                            changed = true;
                        }
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every included section receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        thirdSection.setLifecycleOwner(lifecycleOwner);
        firstSection.setLifecycleOwner(lifecycleOwner);
        secondSection.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 3 is a section. Bit 0x8 gates no read or write in executeBindings, so it only keeps
     * this binding pending until the sections rebind.
     */
    public final boolean onChangeSectionField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, a section, marks bit 0x20, which like 0x8 only keeps this binding pending.
     */
    public final boolean onChangeSectionField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, a section, marks bit 0x4. No mask in executeBindings includes that bit.
     */
    public final boolean onChangeSectionField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 marks bit 0x10, so the next pass rereads the storage flow and redoes the four
     * visibility writes.
     */
    public final boolean onChangeStorageState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 marks bit 0x2, so the next pass rereads the loading flow and rewrites the button's
     * enabled state and the bar.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 marks bit 0x1, so the next pass rereads the status flow and rewrites the third
     * section's label.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
