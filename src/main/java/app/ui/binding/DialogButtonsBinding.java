/*
 * Binds a view model's timer state and time unit onto two material buttons and routes their clicks
 * back to the view model. The constructor maps the two buttons, tags every root view with this
 * binding, creates click listeners with source ids 1 and 2, and forces a full rebind. Observers
 * and setViewModel set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, derives extra local bits that pick colour attributes, and
 * updates only the buttons whose groups changed.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.chart.TimeUnit;
import com.jalvoto.skillapp.R;
import app.databinding.BoundViewHolder;
import app.core2.BindingAdapters;
import app.sync2.SkillRecordsViewModel;
import app.ui.PickerUtilsKt;
import app.sync2.ReloadJobKt;
import androidx.lifecycle.LiveData;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.Unit;
import ui.DisplayUtils;

/**
 * Binding for two action buttons. The left button follows the running state and the right button
 * follows the time unit. Base bits: 0x1 timerRunningState, 0x2 time unit, 0x8 view model, 0x10 full
 * rebind.
 */
public final class DialogButtonsBinding extends BoundViewHolder implements ClickHandler {

    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    /**
     * -1 marks every bit dirty, but the constructor's invalidateAll replaces it with the
     * full-rebind bit 0x10 alone.
     */
    public long dirtyFlags = -1L;
    public final ClickListener rightClickListener;
    public final ClickListener leftClickListener;
    public SkillRecordsViewModel viewModel;

    /**
     * Each view in array is scanned into a two-slot array, with slot 0 read as the left button and
     * slot 1 as the right; array[0] becomes the root, so array must not be empty.
     */
    public DialogButtonsBinding(final View[] array) {
        final Object[] objs = new Object[2];
        for (int i = 0; i < array.length; ++i) {
            BoundViewHolder.mapBindingsInto(array[i], objs, null, null, true);
        }
        super(array[0], 2, null);
        this.leftButton = (MaterialButton) objs[0];
        this.leftButton.setTag(null);
        this.rightButton = (MaterialButton) objs[1];
        this.rightButton.setTag(null);
        for (final View view : array) {
            view.setTag(R.id.dataBinding, this);
        }
        // Source ids 2 and 1 are the values onClick receives, so they must stay in step with the
        // branches there.
        this.rightClickListener = new ClickListener(2, 0, this);
        this.leftClickListener = new ClickListener(1, 0, this);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        // Id 1 (left button) toggles the timer and id 2 (right button) posts Unit to
        // addRecordEvent; both do nothing before a view model is set, and any other id is ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                final SkillRecordsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.addRecordEvent.setValue(Unit.INSTANCE);
                }
            }
        } else {
            final SkillRecordsViewModel recordsViewModel = this.viewModel;
            if (recordsViewModel != null) {
                ReloadJobKt.toggleTimer(recordsViewModel);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared together under the lock, so a change reported during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SkillRecordsViewModel viewModel = this.viewModel;
        int leftBackgroundAttr = 0;
        boolean notRunning;
        String format;
        int hasLabel;
        boolean active;
        int labelRes;
        // 0x1B is the union of two groups. 0x19 (timerRunningState, view model, full) drives the left
        // button, and 0x1A (time unit, view model, full) drives the right one.
        if ((0x1BL & dirtyFlags) != 0L) {
            final long runningFlags = dirtyFlags & 0x19L;
            if (runningFlags != 0L) {
                LiveData timerRunningState;
                if (viewModel != null) {
                    timerRunningState = viewModel.timerRunningState;
                } else {
                    timerRunningState = null;
                }
                // Registration slot 0 makes a change of timerRunningState reach onFieldChange with
                // localFieldId 0; passing null drops the earlier observer.
                this.updateRegistration(0, timerRunningState);
                // A null LiveData or a null value unboxes to false, so with no view model the left
                // button shows the start label and the stopped colours.
                final boolean running = BoundViewHolder.safeUnbox(
                        timerRunningState != null ? (Boolean) timerRunningState.getValue() : null);
                notRunning = !running;
                if (runningFlags != 0L) {
                    // 82176 is 0x14100, whose 0x100 and 0x4000 bits later pick colorPrimary and
                    // colorOnPrimary; 41088 is 0xA080, whose 0x80 and 0x2000 bits pick colorError
                    // and colorOnError. These bits live only in the local copy for this pass.
                    dirtyFlags |= !running ? 82176L : 41088L;
                }
                format = this.leftButton.getResources().getString(!running ? R.string.start_stopwatch : R.string.stop_stopwatch);
            } else {
                notRunning = false;
                format = null;
            }
            final long timeUnitFlags = dirtyFlags & 0x1AL;
            if (timeUnitFlags != 0L) {
                LiveData observable;
                if (viewModel != null) {
                    // skillTimeUnit holds a LiveData of TimeUnit, so registration slot 1 tracks
                    // that inner LiveData and is re-pointed whenever the view model is rebound.
                    observable = (LiveData) viewModel.skillTimeUnit.getValue();
                } else {
                    observable = null;
                }
                hasLabel = 1;
                this.updateRegistration(1, observable);
                TimeUnit timeUnit;
                if (observable != null) {
                    timeUnit = (TimeUnit) observable.getValue();
                } else {
                    timeUnit = null;
                }
                if (timeUnit != null) {
                    // count() is used as a string resource id; a null unit leaves 0, which clears
                    // hasLabel so the right button gets an empty string rather than a lookup of id
                    // 0.
                    labelRes = timeUnit.count();
                    active = timeUnit == TimeUnit.Millis;
                } else {
                    active = false;
                    labelRes = 0;
                }
                if (timeUnitFlags != 0L) {
                    // 4160 is 0x1040, selecting the secondary button colours (0x40 background,
                    // 0x1000 text); 2080 is 0x820, selecting colorPrimary (0x20) and
                    // colorOnPrimary (0x800).
                    dirtyFlags |= active ? 4160L : 2080L;
                }
                if (labelRes <= 0) {
                    hasLabel = 0;
                }
                if ((dirtyFlags & 0x1AL) != 0L) {
                    if (hasLabel != 0) {
                        // 0x400 is the bit that makes the label string get resolved below; without
                        // it label stays null.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                active = false;
                hasLabel = 0;
                labelRes = 0;
            }
        } else {
            active = false;
            hasLabel = 0;
            labelRes = 0;
            notRunning = false;
            format = null;
        }
        // Each attribute is non-zero only when its derived bit was set above; the masks 0x120 and
        // 0x4800 each join a bit from the running branch and one from the time-unit branch, so
        // both buttons share colorPrimary and colorOnPrimary as their default colours.
        final int activeTextAttr = (dirtyFlags & 0x1000L) != 0L ? R.attr.textColorButtonSecondary : 0;
        final int activeBackgroundAttr = (dirtyFlags & 0x40L) != 0L ? R.attr.colorButtonSecondary : 0;
        int defaultBackgroundAttr;
        if ((dirtyFlags & 0x120L) != 0L) {
            defaultBackgroundAttr = R.attr.colorPrimary;
        } else {
            defaultBackgroundAttr = 0;
        }
        int defaultTextAttr;
        if ((dirtyFlags & 0x4800L) != 0L) {
            defaultTextAttr = R.attr.colorOnPrimary;
        } else {
            defaultTextAttr = 0;
        }
        final int runningTextAttr = (dirtyFlags & 0x2000L) != 0L ? R.attr.colorOnError : 0;
        final String label = (0x400L & dirtyFlags) != 0L ? this.root.getContext().getString(labelRes) : null;
        final int runningBackgroundAttr = (dirtyFlags & 0x80L) != 0L ? R.attr.colorError : 0;
        final long timeUnitFlags = 0x1AL & dirtyFlags;
        String rightText;
        int rightTextAttr;
        int rightBackgroundAttr;
        if (timeUnitFlags != 0L) {
            // Example: Millis sets active, so the right button takes colorButtonSecondary and
            // textColorButtonSecondary; any other unit, or none, takes colorPrimary and
            // colorOnPrimary.
            rightText = hasLabel == 0 ? "" : label;
            rightTextAttr = !active ? defaultTextAttr : activeTextAttr;
            rightBackgroundAttr = !active ? defaultBackgroundAttr : activeBackgroundAttr;
        } else {
            rightTextAttr = 0;
            rightBackgroundAttr = 0;
            rightText = null;
        }
        final long runningFlags = 0x19L & dirtyFlags;
        int leftTextAttr;
        if (runningFlags != 0L) {
            // Stopped uses the primary colours with the start label; running uses colorError and
            // colorOnError with the stop label.
            leftBackgroundAttr = notRunning ? defaultBackgroundAttr : runningBackgroundAttr;
            leftTextAttr = !notRunning ? runningTextAttr : defaultTextAttr;
        } else {
            leftTextAttr = 0;
        }
        if (timeUnitFlags != 0L) {
            DisplayUtils.setEnabledState(this.leftButton, active);
            Context context = this.rightButton.getContext();
            this.rightButton.setBackgroundColor(PickerUtilsKt.resolveColor(context, rightBackgroundAttr));
            context = this.rightButton.getContext();
            this.rightButton.setTextColor(PickerUtilsKt.resolveColor(context, rightTextAttr));
            BindingAdapters.setTextValue(this.rightButton, rightText);
        }
        // Listeners are attached only on a full rebind, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.leftButton.setOnClickListener(this.leftClickListener);
            this.rightButton.setOnClickListener(this.rightClickListener);
        }
        if (runningFlags != 0L) {
            BindingAdapters.setTextValue(this.leftButton, format);
            Context context = this.leftButton.getContext();
            this.leftButton.setBackgroundColor(PickerUtilsKt.resolveColor(context, leftBackgroundAttr));
            context = this.leftButton.getContext();
            this.leftButton.setTextColor(PickerUtilsKt.resolveColor(context, leftTextAttr));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings clears the field.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits; 0x10 alone still reaches every group because both
            // group masks, 0x19 and 0x1A, include it.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object observable) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeEnabled(fieldId);
            }
            case 1: {
                // Only fieldId 0 counts as a change of the time unit value; it marks bit 0x2 and
                // returns true so a rebind follows.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
    }

    /**
     * Handles registration slot 0, the running state, by marking bit 0x1 when fieldId is 0.
     */
    public final boolean onChangeEnabled(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    public final void setViewModel(final SkillRecordsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in both group masks, so a new view model rebinds both buttons and
            // re-points both registrations.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }
}
