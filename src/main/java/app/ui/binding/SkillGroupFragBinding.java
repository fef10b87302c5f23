/*
 * Binds a skill group's view model into the group screen: the name input, goal picker, progress
 * card, summary rows and two charts. It also attaches click and text listeners that write back to
 * the view model. Changes come in through onFieldChange, setFormatter or invalidateAll, and each
 * one sets bits in dirtyFlags; the last two also request a rebind. executeBindings then takes and
 * clears those bits under the lock, rereads only the affected LiveData, registers it under its
 * slot and pushes the values into the views. Lifecycle owner, invalidation and pending bindings
 * are forwarded to every included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.jalvoto.skillapp.R;

import app.chart.ProductivitySummary;
import app.chart.UiGoal;
import app.core2.BindingAdapters;
import app.core2.CardBinding;
import app.core2.StatsHelper;
import app.databinding.BoundViewHolder;
import app.databinding.IncludedLayouts;
import app.stats.StatsViewModel;
import callback.Callback;
import callback.CallbackHandler;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.Unit;
import skillgroup.SkillGroupViewModel;

/**
 * Binding of a skill group's screen (skill_group_frag), laid out as the skill screen's: the name,
 * the goal picker, the group's summary rows, goal progress, bar and pie charts, and the card of
 * its skills. Bits: 0x1 selected goal, 0x2 canSave, 0x4 elapsed time, 0x8 progress, 0x10 summary,
 * 0x20 nameText, 0x2000 view model, 0x4000 formatter, 0x8000 full rebind; the unit, slot 6, is
 * only kept observed.
 */
public final class SkillGroupFragBinding extends SkillGroupFragBindingBase implements ClickHandler, CallbackHandler {
    /**
     * Sized for the same 11 slots that mapBindings fills in the constructor.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor's final invalidateAll replaces this with 0x8000 before the first pass runs.
     */
    public long dirtyFlags = -1L;
    public final ClickListener fabClickListener;
    public final Callback pickerListener;

    static {
        // Slots 0 to 4 are the root, the name block, the name input, the content and the save
        // button; the card is found by its id.
        sIncludes.setArrays(1, new String[]{"goal_picker"}, new int[]{6}, new int[]{R.layout.goal_picker});
        // The four layouts included inside slot 3, the content layout, land in slots 7 to 10, in
        // the order of the names.
        sIncludes.setArrays(3, new String[]{"productivity_summary_without_title", "progress_goal_indicator", "bar_chart", "pie_chart"},
                new int[]{7, 8, 9, 10},
                new int[]{R.layout.productivity_summary_without_title, R.layout.progress_goal_indicator, R.layout.bar_chart, R.layout.pie_chart});
        // Slot 5 is wrapped by CardBinding.bind in the constructor instead of being bound as an
        // include.
        sViewsWithIds.put(R.id.details_card, 5);
    }

    public SkillGroupFragBinding(View view) {
        final Object[] bindings = BoundViewHolder.mapBindings(view, 11, sIncludes, sViewsWithIds);
        super(null, view, (LinearLayout) bindings[3], (DropdownFieldBinding) bindings[6], CardBinding.bind((View) bindings[5]),
                (ChartBinding) bindings[9], (ProgressCardBinding) bindings[8], (ExtendedFloatingActionButton) bindings[4],
                (PieChartCardBinding) bindings[10], (TimeRowsBinding) bindings[7], (EditText) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.inputText.setTag(null);
        for (BoundViewHolder included : new BoundViewHolder[]{dropdownField, chartSection, progressSection, pieChart, timeRows}) {
            included.containingBinding = this;
        }
        setRootTag(view);
        // Both handlers ignore the id they are given, so the 2 here and the 1 below only label the
        // source.
        this.fabClickListener = new ClickListener(2, 0, this);
        this.pickerListener = new Callback(this, 1);
        // 0x8000 matches every step in executeBindings, so the first pass binds all values and
        // attaches the listeners.
        invalidateAll();
    }

    /** The save button: saves the name and goal. */
    @Override
    public final void onClick(int sourceId) {
        // The field is copied to a local first, so the null check and the call use the same object
        // even if the field is reassigned in between.
        StatsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.commitName();
        }
    }

    /** The goal picker: opens the goal dialog. */
    @Override
    public final void onCallback(int sourceId) {
        StatsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Posting Unit only signals the event; the picker itself sends no data.
            viewModel.goalPickerEvent.setValue(Unit.INSTANCE);
        }
    }

    @Override
    public final void setFormatter(StatsHelper formatter) {
        this.formatter = formatter;
        synchronized (this) {
            // In executeBindings, 0x4000 matches only the 0xC000 test, so a new formatter reaches
            // only the pie chart's date formatter.
            dirtyFlags |= 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // viewModel has to hold a SkillGroupViewModel or null; any other StatsViewModel makes this
        // cast throw ClassCastException.
        SkillGroupViewModel vm = (SkillGroupViewModel) this.viewModel;
        // Each value is read, and observed, when it or the view model changed.
        if ((flags & 0xA001L) != 0L) {
            // uiGoal holds a LiveData, and the registration follows the inner one. For example,
            // onFieldChange(0, 0, x) sets bit 0x1, which matches 0xA001, so the label and the
            // progress card are refreshed here.
            UiGoal goal = (UiGoal) observed(0, vm != null ? (LiveData) vm.uiGoal.getValue() : null);
            dropdownField.setFormattedLabel(goal);
            progressSection.setItem(goal);
        }
        if ((flags & 0xA002L) != 0L) {
            actionButton.setEnabled(BoundViewHolder.safeUnbox((Boolean) observed(1, vm != null ? vm.saveEnabled : null)));
        }
        if ((flags & 0xA004L) != 0L) {
            Long elapsed = (Long) observed(2, vm != null ? vm.elapsedMillis : null);
            // A missing view model or a null value shows as 0 ms instead of leaving the old time
            // in place.
            progressSection.setTimeMillis(elapsed != null ? elapsed : 0L);
        }
        if ((flags & 0xA008L) != 0L) {
            Integer progress = (Integer) observed(3, vm != null ? vm.goalProgress : null);
            progressSection.setProgressValue(progress != null ? progress : 0);
        }
        if ((flags & 0xA010L) != 0L) {
            // Tracing a summary change: onFieldChange(4, 0, x) sets 1 << 4, which is 0x10. That
            // bit matches only this 0xA010 test, so just the summary rows are rebound.
            timeRows.setItem((ProductivitySummary) observed(4, vm != null ? (LiveData) vm.productivitySummary.getValue() : null));
        }
        if ((flags & 0xA020L) != 0L) {
            BindingAdapters.setTextValue(inputText, (String) observed(5, vm != null ? vm.nameText : null));
        }
        if ((flags & 0xA000L) != 0L) {
            // The bar and pie charts of the group's skills share one chart view model.
            app.pages.StatsChartsViewModel charts = vm != null ? (app.pages.StatsChartsViewModel) vm.chartState.getValue() : null;
            chartSection.setViewModel(charts);
            pieChart.setViewModel(charts);
            // The goal picker reads the group's unit, which only an observer keeps loaded.
            observed(6, vm != null ? (LiveData) vm.skillTimeUnit.getValue() : null);
        }
        if ((flags & 0xC000L) != 0L) {
            // The 0xC000 mask also fires on a full rebind, so the first pass applies whatever
            // formatter is set at that point, null included.
            pieChart.setDateFormatter(formatter);
        }
        // Listeners and the text watcher never change, so they are attached only on a full rebind.
        if ((flags & 0x8000L) != 0L) {
            dropdownField.setCallback(pickerListener);
            actionButton.setOnClickListener(fabClickListener);
            // Each edit writes the text into nameText. The 0x20 registration then delivers it back
            // to the input on the next pass.
            BindingAdapters.bindTextWatcher(inputText, () -> {
                if (this.viewModel != null) {
                    this.viewModel.nameText.setValue(inputText.getText().toString());
                }
            });
        }
        // The included bindings are flushed at the end of every pass, even a pass where none of
        // this binding's own bits were set.
        dropdownField.executePendingBindings();
        timeRows.executePendingBindings();
        progressSection.executePendingBindings();
        chartSection.executePendingBindings();
        pieChart.executePendingBindings();
    }

    /** Observes data under localFieldId and returns its value, null without data. */
    private Object observed(int localFieldId, LiveData data) {
        updateRegistration(localFieldId, data);
        return data != null ? data.getValue() : null;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the dirty-flag read is locked; the included bindings are asked afterwards,
            // outside the lock.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return dropdownField.hasPendingBindings() || timeRows.hasPendingBindings() || progressSection.hasPendingBindings()
                || chartSection.hasPendingBindings() || pieChart.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending value bits, but 0x8000 alone already
            // reruns every step.
            dirtyFlags = 0x8000L;
        }
        dropdownField.invalidateAll();
        timeRows.invalidateAll();
        progressSection.invalidateAll();
        chartSection.invalidateAll();
        pieChart.invalidateAll();
        requestRebind();
    }

    /** A change of the observed value under localFieldId sets that value's bit. */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 6, the unit, fails this test, so a change of the unit marks nothing dirty and only
        // keeps the value observed. Field ids other than 0 are ignored as well.
        if (localFieldId > 5 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The slot maps directly to its bit. For example, slot 2, the elapsed time, gives 1 <<
            // 2, which is 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so its observers follow the same lifecycle as
        // this binding's.
        dropdownField.setLifecycleOwner(lifecycleOwner);
        timeRows.setLifecycleOwner(lifecycleOwner);
        progressSection.setLifecycleOwner(lifecycleOwner);
        chartSection.setLifecycleOwner(lifecycleOwner);
        pieChart.setLifecycleOwner(lifecycleOwner);
    }
}
