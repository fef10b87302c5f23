/*
 * Data binding for the add-skill form, linking six LiveData fields of an AddSkillViewModel to the
 * form's views and its included goal picker. Observers report a change by setting a bit in
 * dirtyFlags under the instance lock. executeBindings takes and clears those bits, reads only the
 * fields whose bits are set, and writes only the matching views. Clicks and picker callbacks come
 * back through onClick and onCallback, which act on whichever view model is set at that moment.
 * The constructor maps the views, links the included binding to this one, and ends with
 * invalidateAll, which schedules the first full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvoto.skillapp.R;

import addskill.AddSkillViewModel;
import addskill.SkillSaver;
import app.chart.TimeUnit;
import app.chart.UiGoal;
import app.core2.BindingAdapters;
import app.databinding.IncludedLayouts;
import app.databinding.BoundViewHolder;
import callback.Callback;
import callback.CallbackHandler;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Binds the goal form: a name input, a second text input with a hinted layout, a submit button and
 * an included picker binding. Dirty bits are 1 initialCount, 2 saveEnabled, 4 selectedGoal, 8
 * timeUnit, 16 field 4, 32 skillName and 128 full rebind. 64 and 128 appear in each field mask. 256
 * and 512 are added during a pass.
 */
public final class AddSkillFragBinding
        extends TextInputFormBinding implements CallbackHandler, ClickHandler {

    /**
     * Shared by every instance and filled once in the static block, before any constructor runs.
     */
    public static final IncludedLayouts includedLayouts;

    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * Text watcher for initialCountInput, attached on a full rebind.
     */
    public final TextInputListener pickerListener;

    /**
     * Text watcher for inputEditText, attached with the other listeners on a full rebind.
     */
    public final TextInputListener checkedListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 128.
     */
    public long dirtyFlags = -1L;

    /**
     * Comes from slot 3 of the mapped bindings; the other inputs are held by the superclass.
     */
    public final TextInputEditText initialCountInput;

    /**
     * Built with this binding and id 1, and set on goalPicker on a full rebind.
     */
    public final Callback inputListener;

    /**
     * Set as the submit button's click listener on a full rebind.
     */
    public final ClickListener clickListener;

    /**
     * Launches the save on the view model's scope. Does nothing before a view model is set.
     */
    @Override
    public final void onClick(int sourceId) {
        // Copied to a local so the null check and the use below see the same view model.
        AddSkillViewModel addSkillViewModel = viewModel;
        if (addSkillViewModel != null) {
            // The saver receives the view model's state objects themselves, plus a callback that
            // sends skillSaved whenever the saver calls it.
            SkillSaver saver = new SkillSaver(addSkillViewModel.skillRepository, addSkillViewModel.skillName,
                    addSkillViewModel.initialCount, addSkillViewModel.timeUnitState, addSkillViewModel.goalState, () -> {
                        addSkillViewModel.skillSaved.send();
                        return Unit.INSTANCE;
                    });
            // Launched in viewModelScope, so clearing the view model cancels the save; destroying
            // the view does not.
            BuildersKt.launch(ViewModelKt.getViewModelScope(addSkillViewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> saver.save(continuation));
        }
    }

    /**
     * Sends the view model's openGoalPicker event. Does nothing without a view model.
     */
    @Override
    public final void onCallback(int callbackId) {
        AddSkillViewModel addSkillViewModel = viewModel;
        if (addSkillViewModel != null) {
            // Sent on every picker callback, whatever the callbackId.
            addSkillViewModel.openGoalPicker.send();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are taken and zeroed under the lock, so changes that arrive while binding stay
        // pending for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once, so every field in this pass comes from the same view model.
        AddSkillViewModel addSkillViewModel = viewModel;
        String initialCountText;
        boolean hasUnits;
        String skillNameText;
        UiGoal uiGoal;
        int unitCount;
        boolean submitEnabled;
        // A value is read only when its own bit, 64 or 128 is set. Otherwise the local stays null
        // or false, and the view update below is gated by the same mask, so that default is never
        // written.
        if ((flags & 239L) != 0L) {
            // 193 is 128 plus 64 plus 1. A change to initialCount alone sets flags to 1, which
            // passes here and skips the other four reads.
            if ((flags & 193L) != 0L) {
                LiveData initialCount = addSkillViewModel != null ? addSkillViewModel.initialCount : null;
                // The observer is registered before the read, so later changes set bit 1 through
                // onFieldChange.
                updateRegistration(0, initialCount);
                initialCountText = initialCount != null ? (String) initialCount.getValue() : null;
            } else {
                initialCountText = null;
            }
            // 194 is 128 plus 64 plus 2.
            if ((flags & 194L) != 0L) {
                LiveData saveEnabled = addSkillViewModel != null ? addSkillViewModel.saveEnabled : null;
                updateRegistration(1, saveEnabled);
                submitEnabled = BoundViewHolder.safeUnbox(saveEnabled != null ? (Boolean) saveEnabled.getValue() : null);
            } else {
                submitEnabled = false;
            }
            // 196 is 128 plus 64 plus 4.
            if ((flags & 196L) != 0L) {
                LiveData selectedGoal = addSkillViewModel != null ? addSkillViewModel.selectedGoal : null;
                updateRegistration(2, selectedGoal);
                uiGoal = selectedGoal != null ? (UiGoal) selectedGoal.getValue() : null;
            } else {
                uiGoal = null;
            }
            // 200 is 128 plus 64 plus 8.
            long timeUnitFlags = flags & 200L;
            if (timeUnitFlags != 0L) {
                LiveData timeUnitValue = addSkillViewModel != null ? addSkillViewModel.timeUnit : null;
                updateRegistration(3, timeUnitValue);
                TimeUnit timeUnit = timeUnitValue != null ? (TimeUnit) timeUnitValue.getValue() : null;
                // A missing time unit counts as 0 units, which leads to the empty-hint branch.
                unitCount = timeUnit != null ? timeUnit.count() : 0;
                hasUnits = unitCount > 0;
                if (timeUnitFlags != 0L) {
                    // Records which hint branch applies: 512 when the count is positive, 256
                    // otherwise. A count of 0 gives 256 and an empty hint.
                    flags |= hasUnits ? 512L : 256L;
                }
            } else {
                unitCount = 0;
                hasUnits = false;
            }
            // 224 is 128 plus 64 plus 32.
            if ((flags & 224L) != 0L) {
                LiveData skillName = addSkillViewModel != null ? addSkillViewModel.skillName : null;
                updateRegistration(5, skillName);
                skillNameText = skillName != null ? (String) skillName.getValue() : null;
            } else {
                skillNameText = null;
            }
        } else {
            skillNameText = null;
            initialCountText = null;
            unitCount = 0;
            uiGoal = null;
            submitEnabled = false;
            hasUnits = false;
        }
        // The time unit count doubles as the hint's string resource
        String string = (flags & 512L) != 0L ? root.getContext().getString(unitCount) : null;
        // These are the same bits as timeUnitFlags: 200 leaves out the 256 and 512 that may have
        // been added above.
        long hintFlags = flags & 200L;
        // With flags 8 and a unit count of 0, flags becomes 264, the lookup above leaves the
        // string null, and this branch sets it to empty, so the hint is cleared.
        if (hintFlags != 0L) {
            // With no units the hint is cleared to an empty string instead of keeping the previous
            // one.
            if (!hasUnits) {
                string = "";
            }
        } else {
            // Without a time unit bit, the string is dropped and the hint write below is skipped.
            string = null;
        }
        // Callbacks and text watchers are attached only on a full rebind.
        if ((flags & 128L) != 0L) {
            goalPicker.setCallback(inputListener);
            BindingAdapters.bindTextWatcher(initialCountInput, pickerListener);
            BindingAdapters.bindTextWatcher(inputEditText, checkedListener);
            submitButton.setOnClickListener(clickListener);
        }
        if ((flags & 196L) != 0L) {
            // Receives null when selectedGoal is missing or holds no value.
            goalPicker.setFormattedLabel(uiGoal);
        }
        if (hintFlags != 0L) {
            inputLayout.setHint(string);
        }
        if ((193L & flags) != 0L) {
            BindingAdapters.setTextValue(initialCountInput, initialCountText);
        }
        if ((flags & 224L) != 0L) {
            BindingAdapters.setTextValue(inputEditText, skillNameText);
        }
        if ((194L & flags) != 0L) {
            submitButton.setEnabled(submitEnabled);
        }
        // The included binding runs after its callback and label have been set above.
        goalPicker.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or the included picker binding has unbound changes.
        synchronized (this) {
            // Read under the same lock that executeBindings and the change handlers use for this
            // field.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (goalPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 128 is in every mask and so covers any pending
            // bits.
            dirtyFlags = 128L;
        }
        goalPicker.invalidateAll();
        // Both bindings are marked dirty before the rebind is requested, so the scheduled pass
        // finds both fully dirty.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object observable) {
        // Field ids match those passed to observeField. Each handler sets that field's dirty bit,
        // and only for change id 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInitialCount(fieldId);
            case 1:
                return onChangeViewModelSaveEnabled(fieldId);
            case 2:
                return onChangeViewModelSelectedGoal(fieldId);
            case 3:
                return onChangeViewModelTimeUnit(fieldId);
            case 4:
                return onChangeViewModelPickerState(fieldId);
            case 5:
                return onChangeViewModelSkillName(fieldId);
            // Ids this binding never registered return false, so nothing is marked dirty.
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        goalPicker.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit 16 for field 4. Like the other handlers, it returns true only for change id 0.
     */
    public final boolean onChangeViewModelPickerState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 drives the goal read and the goal picker's label.
     */
    public final boolean onChangeViewModelSelectedGoal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2 drives the saveEnabled read and the submit button's enabled state.
     */
    public final boolean onChangeViewModelSaveEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 drives the initialCount read and the text of initialCountInput.
     */
    public final boolean onChangeViewModelInitialCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 drives the time unit read and the hint, and that pass also adds 256 or 512.
     */
    public final boolean onChangeViewModelTimeUnit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Has the same effect as the handlers above, written with a flag variable; bit 32 drives the
     * skillName read and the text of inputEditText.
     */
    private boolean onChangeViewModelSkillName(int fieldId) {
        boolean changed = true;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    static {
        // Nine binding slots. The included picker layout fills slot 5, and the three ids below
        // fill slots 6 to 8.
        IncludedLayouts includes = new IncludedLayouts(9);
        includedLayouts = includes;
        // Entry 0 covers the includes of the root layout; goal_picker goes to slot 5 and is
        // inflated from R.layout.goal_picker.
        includes.setArrays(0, new String[]{"goal_picker"}, new int[]{5}, new int[]{R.layout.goal_picker});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // These views get slots but no expressions, so they are only captured by id.
        sparseIntArray.put(R.id.device_import_btn, 6);
        sparseIntArray.put(R.id.more_info_button, 7);
        sparseIntArray.put(R.id.more_info_button_container, 8);
    }

    public AddSkillFragBinding(View view) {
        // mapBindings fills nine slots from the view tree, using the include and id tables built
        // in the static block.
        this(view, BoundViewHolder.mapBindings(view, 9, includedLayouts, viewsWithIds));
    }

    private AddSkillFragBinding(View view, Object[] bindings) {
        super(null, view, (DropdownFieldBinding) bindings[5], (TextInputLayout) bindings[2],
                (ConstraintLayout) bindings[0], (TextInputEditText) bindings[1],
                (ExtendedFloatingActionButton) bindings[4], (AutoCompleteTextView) bindings[8]);
        // Ids 0 and 1 tell the name input's watcher from the second input's.
        pickerListener = new TextInputListener(this, 0);
        checkedListener = new TextInputListener(this, 1);
        // owner lets the included binding report its changes to this one.
        BoundViewHolder dropdownFieldBinding = this.goalPicker;
        // Null when the include is missing from the view, in which case the link is skipped.
        if (dropdownFieldBinding != null) {
            dropdownFieldBinding.containingBinding = this;
        }
        // Tags used while mapping views are cleared once the views are captured.
        inputLayout.setTag(null);
        container.setTag(null);
        this.initialCountInput = (TextInputEditText) bindings[3];
        initialCountInput.setTag(null);
        inputEditText.setTag(null);
        submitButton.setTag(null);
        // Tags the root view with this binding.
        setRootTag(view);
        inputListener = new Callback(this, 1);
        clickListener = new ClickListener(2, 0, this);
        // Runs last, so every listener the first pass attaches already exists.
        invalidateAll();
    }
}
