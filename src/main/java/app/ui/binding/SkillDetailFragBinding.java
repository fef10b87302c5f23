package app.ui.binding;

import com.jalvoto.skillapp.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.time.ZonedDateTime;

import app.chart.ProductivitySummary;
import app.chart.TimeUnit;
import app.chart.UiGoal;
import app.core2.BindingAdapters;
import app.core2.CardBinding;
import app.databinding.IncludedLayouts;
import app.databinding.BoundViewHolder;
import app.stats.StatsViewModel;
import app.sync2.SkillRecordsViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import callback.Callback;
import callback.CallbackHandler;
import callback.ClickHandler;
import callback.ClickListener;
import kotlin.Unit;

/**
 * Screen binding for goals. Own bits: 0x1 timerRunningState, 0x2 startTime, 0x4 canSave, 0x8
 * stopwatch banner, 0x10 summary, 0x20 selected goal, 0x40 time unit, 0x80 progress indicator,
 * 0x100 elapsed time, 0x200 bar chart, 0x400 goal picker, 0x800 summary data, 0x1000 queryText,
 * 0x2000 progress, 0x8000 full rebind. Each value group is keyed by its own bit plus 0xC000.
 */
public final class SkillDetailFragBinding extends SkillDetailFragBindingBase implements ClickHandler, CallbackHandler {

    /**
     * 12 slots, matching the mapBindings call and objs indices 0 to 11.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(0x0C);
    public static final SparseIntArray sViewsWithIds;
    public final QueryTextWatcher nameListener = new QueryTextWatcher(this);
    public long dirtyFlags = -1L;
    public final DialogButtonsBinding actionButtons;
    public final ClickListener fabClickListener;
    public final Callback pickerListener;

    public SkillDetailFragBinding(final View view) {
        // Slots 0 and 1 are untagged containers, 2 is the name input, 3 the content, 4 the save
        // button and 5 the details card. Slots 6 to 11 hold included bindings.
        final Object[] objs = BoundViewHolder.mapBindings(view, 0x0C, SkillDetailFragBinding.sIncludes, SkillDetailFragBinding.sViewsWithIds);
        final Object detailsCardView = objs[5];
        super(
            null,
            view,
            (LinearLayout) objs[3],     // contentLayout
            (DropdownFieldBinding) objs[6], // goalPicker
            (detailsCardView != null) ? CardBinding.bind((View) detailsCardView) : null, // detailsCard
            (ChartBinding) objs[11], // barChart
            (ProgressCardBinding) objs[10], // progressIndicator
            (ExtendedFloatingActionButton) objs[4], // saveButton
            (ChronometerItemBinding) objs[9], // stopwatchBanner
            (TimeRowsBinding) objs[7], // summary
            (EditText) objs[2] // nameInput
        );
        this.contentLayout.setTag(null);
        final BoundViewHolder goalPickerBinding = this.goalPicker;
        if (goalPickerBinding != null) {
            // Each included binding gets this binding as its containing binding.
            goalPickerBinding.containingBinding = this;
        }
        ((FrameLayout) objs[0]).setTag(null);
        ((LinearLayout) objs[1]).setTag(null);
        this.actionButtons = (DialogButtonsBinding) objs[8];
        if (this.actionButtons != null) {
            this.actionButtons.containingBinding = this;
        }
        final BoundViewHolder barChartBinding = this.barChart;
        if (barChartBinding != null) {
            barChartBinding.containingBinding = this;
        }
        final BoundViewHolder progressIndicatorBinding = this.progressIndicator;
        if (progressIndicatorBinding != null) {
            progressIndicatorBinding.containingBinding = this;
        }
        this.saveButton.setTag(null);
        final BoundViewHolder stopwatchBannerBinding = this.stopwatchBanner;
        if (stopwatchBannerBinding != null) {
            stopwatchBannerBinding.containingBinding = this;
        }
        final BoundViewHolder summaryBinding = this.summary;
        if (summaryBinding != null) {
            summaryBinding.containingBinding = this;
        }
        this.nameInput.setTag(null);
        this.setRootTag(view);
        // Ids 2 and 1 come back to onClick and onCallback respectively.
        this.fabClickListener = new ClickListener(2, 0, this);
        this.pickerListener = new Callback(this, 1);
        this.invalidateAll();
    }

    static {
        // Slot numbers here must match the casts in the constructor. goal_picker goes to slot 6,
        // and the five others go to slots 7 to 11 in the order listed.
        SkillDetailFragBinding.sIncludes.setArrays(1, new String[] { "goal_picker" }, new int[] { 0x06 }, new int[] { R.layout.goal_picker });
        SkillDetailFragBinding.sIncludes.setArrays(3, new String[] { "productivity_summary_without_title", "skilldetail_action_buttons", "skilldetail_stopwatch_banner", "progress_goal_indicator", "bar_chart" }, new int[] { 0x07, 0x08, 0x09, 0x0A, 0x0B }, new int[] { R.layout.productivity_summary_without_title, R.layout.skilldetail_action_buttons, R.layout.skilldetail_stopwatch_banner, R.layout.progress_goal_indicator, R.layout.bar_chart });
        sViewsWithIds = new SparseIntArray();
        // This id lands in slot 5, the view that the constructor wraps with CardBinding.
        sViewsWithIds.put(R.id.details_card, 0x05);
    }

    public final boolean onChangeSelectedGoal(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }

    public final boolean onChangeSaveEnabled(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    public final boolean onChangeQueryText(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
            return true;
        }
    }

    public final boolean onChangeTimerRunning(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    public final boolean onChangeStartTime(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    public final boolean onChangeSummaryData(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
            return true;
        }
    }

    public final boolean onChangeTimeUnit(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
            return true;
        }
    }

    @Override
    public final void onClick(final int sourceId) {
        final StatsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.commitQuery();
        }
    }

    @Override
    public final void onCallback(final int callbackId) {
        final StatsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.refreshAction.setValue(Unit.INSTANCE);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SkillRecordsViewModel record = this.viewModel;
        Integer progressValue = null;
        boolean running;
        boolean canSave;
        UiGoal goal;
        long elapsedTime;
        app.pages.StatsViewModel chartData;
        ProductivitySummary productivitySummary;
        String title;
        int progress;
        ZonedDateTime startTime;
        // 0xF967 is every value bit plus 0x4000 and 0x8000. Bits reported by included bindings
        // (0x8, 0x10, 0x80, 0x200, 0x400) are left out: they reread nothing here, because each
        // child binds itself at the end.
        if ((0xF967L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xC001L) != 0L) {
                LiveData timerRunningState;
                if (record != null) {
                    timerRunningState = record.timerRunningState;
                } else {
                    timerRunningState = null;
                }
                this.updateRegistration(0, timerRunningState);
                running = BoundViewHolder.safeUnbox(timerRunningState != null ? (Boolean) timerRunningState.getValue() : null);
            } else {
                running = false;
            }
            if ((dirtyFlags & 0xC002L) != 0L) {
                LiveData startTimeState;
                if (record != null) {
                    startTimeState = record.timerStartState;
                } else {
                    startTimeState = null;
                }
                this.updateRegistration(1, startTimeState);
                if (startTimeState != null) {
                    startTime = (ZonedDateTime) startTimeState.getValue();
                } else {
                    startTime = null;
                }
            } else {
                startTime = null;
            }
            if ((dirtyFlags & 0xC004L) != 0L) {
                LiveData canSaveState;
                if (record != null) {
                    canSaveState = record.searchState;
                } else {
                    canSaveState = null;
                }
                this.updateRegistration(2, canSaveState);
                canSave = BoundViewHolder.safeUnbox(canSaveState != null ? (Boolean) canSaveState.getValue() : null);
            } else {
                canSave = false;
            }
            if ((dirtyFlags & 0xC020L) != 0L) {
                LiveData selectedGoal;
                if (record != null) {
                    selectedGoal = (LiveData) record.uiGoal.getValue();
                } else {
                    selectedGoal = null;
                }
                this.updateRegistration(5, selectedGoal);
                if (selectedGoal != null) {
                    goal = (UiGoal) selectedGoal.getValue();
                } else {
                    goal = null;
                }
            } else {
                goal = null;
            }
            if ((dirtyFlags & 0xC040L) != 0L) {
                LiveData timeUnitState;
                if (record != null) {
                    timeUnitState = (LiveData) record.summary.getValue();
                } else {
                    timeUnitState = null;
                }
                this.updateRegistration(6, timeUnitState);
                if (timeUnitState != null) {
                    final TimeUnit timeUnit = (TimeUnit) timeUnitState.getValue();
                }
            }
            if ((dirtyFlags & 0xC100L) != 0L) {
                LiveData elapsedState;
                if (record != null) {
                    elapsedState = record.chartsFlow;
                } else {
                    elapsedState = null;
                }
                this.updateRegistration(8, elapsedState);
                Long elapsedValue;
                if (elapsedState != null) {
                    elapsedValue = (Long) elapsedState.getValue();
                } else {
                    elapsedValue = null;
                }
                if (elapsedValue != null) {
                    elapsedTime = elapsedValue;
                } else {
                    elapsedTime = 0L;
                }
            } else {
                elapsedTime = 0L;
            }
            // chartData is read but not observed, so it is refreshed only when 0x4000 or 0x8000 is
            // set.
            chartData = (dirtyFlags & 0xC000L) != 0L && record != null ? (app.pages.StatsViewModel) record.chartState.getValue() : null;
            if ((dirtyFlags & 0xC800L) != 0L) {
                LiveData summaryState;
                if (record != null) {
                    summaryState = (LiveData) record.skillSummary.getValue();
                } else {
                    summaryState = null;
                }
                this.updateRegistration(11, summaryState);
                if (summaryState != null) {
                    productivitySummary = (ProductivitySummary) summaryState.getValue();
                } else {
                    productivitySummary = null;
                }
            } else {
                productivitySummary = null;
            }
            if ((dirtyFlags & 0xD000L) != 0L) {
                LiveData queryText;
                if (record != null) {
                    queryText = record.queryText;
                } else {
                    queryText = null;
                }
                this.updateRegistration(12, queryText);
                if (queryText != null) {
                    title = (String) queryText.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xE000L) != 0L) {
                LiveData progressState;
                if (record != null) {
                    progressState = record.summaryFlow;
                } else {
                    progressState = null;
                }
                this.updateRegistration(13, progressState);
                if (progressState != null) {
                    progressValue = (Integer) progressState.getValue();
                }
                // A null progress binds as 0, and so does a null elapsed time.
                progress = progressValue == null ? 0 : progressValue.intValue();
            } else {
                progress = 0;
            }
        } else {
            startTime = null;
            goal = null;
            productivitySummary = null;
            title = null;
            chartData = null;
            running = false;
            progress = 0;
            canSave = false;
            elapsedTime = 0L;
        }
        // Callbacks and the text watcher are attached only on a full rebind, since they are final
        // fields.
        if ((dirtyFlags & 0x8000L) != 0L) {
            this.goalPicker.setCallback(this.pickerListener);
            this.saveButton.setOnClickListener(this.fabClickListener);
            BindingAdapters.bindTextWatcher(this.nameInput, this.nameListener);
        }
        if ((dirtyFlags & 0xC020L) != 0L) {
            this.goalPicker.setFormattedLabel(goal);
            this.progressIndicator.setItem(goal);
        }
        // The action buttons get the same view model. Through their own bit 0x8, both buttons then
        // refresh.
        if ((dirtyFlags & 0xC000L) != 0L) {
            this.actionButtons.setViewModel(record);
            this.barChart.setViewModel(chartData);
        }
        if ((dirtyFlags & 0xC100L) != 0L) {
            this.progressIndicator.setTimeMillis(elapsedTime);
        }
        if ((dirtyFlags & 0xE000L) != 0L) {
            this.progressIndicator.setProgressValue(progress);
        }
        if ((dirtyFlags & 0xC004L) != 0L) {
            this.saveButton.setEnabled(canSave);
        }
        if ((dirtyFlags & 0xC001L) != 0L) {
            this.stopwatchBanner.setRunning(running);
        }
        if ((dirtyFlags & 0xC002L) != 0L) {
            this.stopwatchBanner.setStartTime(startTime);
        }
        if ((dirtyFlags & 0xC800L) != 0L) {
            this.summary.setItem(productivitySummary);
        }
        // The name field and queryText form a round trip. The watcher writes typed text into
        // queryText, and a queryText change writes it back here.
        if ((dirtyFlags & 0xD000L) != 0L) {
            BindingAdapters.setTextValue(this.nameInput, title);
        }
        // This runs after new values were pushed into the children above, so the children bind
        // them in the same pass.
        this.goalPicker.executePendingBindings();
        this.summary.executePendingBindings();
        this.actionButtons.executePendingBindings();
        this.stopwatchBanner.executePendingBindings();
        this.progressIndicator.executePendingBindings();
        this.barChart.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock and children outside it. Any child with pending
            // work makes the whole screen pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.goalPicker.hasPendingBindings()) {
            return true;
        }
        if (this.summary.hasPendingBindings()) {
            return true;
        }
        if (this.actionButtons.hasPendingBindings()) {
            return true;
        }
        if (this.stopwatchBanner.hasPendingBindings()) {
            return true;
        }
        if (this.progressIndicator.hasPendingBindings()) {
            return true;
        }
        if (this.barChart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-rebind bit. Every child is also asked for a full
            // rebind, so the whole tree rebinds in one pass.
            this.dirtyFlags = 0x8000L;
        }
        this.goalPicker.invalidateAll();
        this.summary.invalidateAll();
        this.actionButtons.invalidateAll();
        this.stopwatchBanner.invalidateAll();
        this.progressIndicator.invalidateAll();
        this.barChart.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object observable) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeTimerRunning(fieldId);
            }
            case 1: {
                return this.onChangeStartTime(fieldId);
            }
            case 2: {
                return this.onChangeSaveEnabled(fieldId);
            }
            case 3: {
                return this.onChangeStopwatchBanner(fieldId);
            }
            case 4: {
                return this.onChangeSummary(fieldId);
            }
            case 5: {
                return this.onChangeSelectedGoal(fieldId);
            }
            case 6: {
                return this.onChangeTimeUnit(fieldId);
            }
            case 7: {
                return this.onChangeProgressIndicator(fieldId);
            }
            case 8: {
                return this.onChangeElapsedTime(fieldId);
            }
            case 9: {
                return this.onChangeBarChart(fieldId);
            }
            case 10: {
                return this.onChangeGoalPicker(fieldId);
            }
            case 11: {
                return this.onChangeSummaryData(fieldId);
            }
            case 12: {
                return this.onChangeQueryText(fieldId);
            }
            case 13: {
                // Slot 13 is progress, handled inline. As in the other slots, only field id 0
                // counts.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to every child, so the whole tree shares one owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.goalPicker.setLifecycleOwner(lifecycleOwner);
        this.summary.setLifecycleOwner(lifecycleOwner);
        this.actionButtons.setLifecycleOwner(lifecycleOwner);
        this.stopwatchBanner.setLifecycleOwner(lifecycleOwner);
        this.progressIndicator.setLifecycleOwner(lifecycleOwner);
        this.barChart.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeGoalPicker(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
            return true;
        }
    }

    public final boolean onChangeBarChart(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
            return true;
        }
    }

    public final boolean onChangeProgressIndicator(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
            return true;
        }
    }

    public final boolean onChangeStopwatchBanner(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    public final boolean onChangeSummary(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    public final boolean onChangeElapsedTime(final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
            return true;
        }
    }
}
