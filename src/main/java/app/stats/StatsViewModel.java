/*
 * Stats panel state built from one raw flow. Goal and unit flows are mapped from it. A latest-only
 * transform of it is combined with the stopwatch state and a ticking flow into elapsed time and
 * goal progress, both exposed as LiveData. ChartSupplier fills the lazy chart, goal, unit and
 * week-count values on first read. Name editing runs through nameText, saveEnabled and commitName,
 * which saves a trimmed non-blank name in viewModelScope and returns the panel to View mode.
 * Subclasses supply runningTimers and saveName.
 */
package app.stats;

import app.base.BaseViewModel;
import app.chartdata.ChartDataFactory;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.mapping.Stopwatch;
import app.mapping.TimersState;
import app.pages.CombinedFlow;
import app.skills.FetchDataCoroutine;
import app.sync.StatsSuspendBlock;

import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModelKt;
import T2.SingleLiveEvent;

import kotlin.Lazy;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import flows.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class StatsViewModel extends BaseViewModel {
    public final MappedFlow measureUnitFlow;
    /**
     * Unset until assigned from outside; chartState throws on first read if it is still unset.
     */
    public ChartDataFactory chartDataFactory;
    public final MappedFlow goalFlow;
    public final Lazy chartState;
    public final LiveData elapsedMillis;
    public final LiveData saveEnabled;
    public final MutableStateFlow goalState;
    public final Lazy uiGoal;
    public final SingleLiveEvent goalPickerEvent;
    public final SingleLiveEvent navigateUpEvent;
    public final Lazy weekCount;
    public final MutableStateFlow viewMode;
    /**
     * Fired by commitName after every commit, whether or not a name was saved.
     */
    public final SingleLiveEvent saveEvent;
    public final MutableLiveData nameText;
    /**
     * Set before the constructor body runs. This is fine because the supplier reads measureUnitFlow only
     * on first access, by which time it is assigned.
     */
    public final Lazy skillTimeUnit = LazyKt.lazy(new ChartSupplier(this, 0));
    public final LiveData goalProgress;

    public StatsViewModel(Stopwatch stopwatch, Flow rawFlow) {
        super();
        Intrinsics.checkNotNullParameter(stopwatch, "stopwatch");
        // The panel starts in View mode with an empty query, so saveEnabled starts false.
        this.viewMode = StateFlowKt.MutableStateFlow(PanelMode.View);
        this.saveEvent = new SingleLiveEvent(0);
        this.nameText = new MutableLiveData("");
        // saveEnabled is true while nameText holds a non-blank string, through ContextFunction
        // variant 0.
        this.saveEnabled = Transformations.map(nameText, new ContextFunction(0));
        this.goalState = StateFlowKt.MutableStateFlow(null);
        // These lazy values run their ChartSupplier on first read. weekCount and chartState then
        // need getRecentCount and chartDataFactory to be set.
        this.uiGoal = LazyKt.lazy(new ChartSupplier(this, 1));
        this.goalPickerEvent = new SingleLiveEvent(0);
        this.navigateUpEvent = new SingleLiveEvent(0);
        this.weekCount = LazyKt.lazy(new ChartSupplier(this, 2));
        // goalFlow and measureUnitFlow each collect rawFlow separately, so every collector subscribes
        // to rawFlow again.
        this.goalFlow = new MappedFlow(rawFlow, 0);
        this.measureUnitFlow = new MappedFlow(rawFlow, 1);
        this.chartState = LazyKt.lazy(new ChartSupplier(this, 3));
        // transformLatest cancels the running StatsSuspendBlock each time rawFlow emits a new
        // value.
        Flow transformedFlow = FlowKt.transformLatest(rawFlow, new StatsSuspendBlock(1, this));
        Flow tickFlow = RepeatingDelayTaskKt.repeatingDelayTask();
        CombinedFlow stopwatchFlow = new CombinedFlow(stopwatch.getState(), tickFlow, new FetchDataCoroutine(this, null), 2);
        // ElapsedFlowFunction variant 0 adds the Duration's milliseconds to the long from the
        // other flow.
        CombinedFlow elapsedFlow = new CombinedFlow(transformedFlow, stopwatchFlow, new ElapsedFlowFunction(3, null, 0), 2);
        this.elapsedMillis = FlowLiveDataConversions.asLiveData(elapsedFlow);
        // Each goalFlow value is used as the Goal, and progress is scaled by 100000 against the
        // combined elapsed time.
        this.goalProgress = FlowLiveDataConversions.asLiveData(new CombinedFlow(goalFlow, elapsedFlow, new ElapsedFlowFunction(3, null, 1), 2));
        // Loading starts at construction. It is bound to viewModelScope, so it is cancelled when
        // the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> LoadAndApplyStateKt.loadAndApplyState(rawFlow, this, c));
    }

    public abstract List runningTimers(TimersState timersState);

    @Override
    public final Flow getResultFlow() {
        return this.measureUnitFlow;
    }

    public final void commitName() {
        String name = (String) this.nameText.getValue();
        if (name != null) {
            String trimmed = StringsKt.trim(name).toString();
            // A whitespace-only name trims to empty and is dropped: "  " saves nothing, while "
            // Run " saves "Run".
            if (trimmed.length() <= 0) {
                trimmed = null;
            }
            if (trimmed != null) {
                final String name2 = trimmed;
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> SaveNameTaskKt.saveNameTask(this, name2, c));
            }
        }
        // These run even when nothing was saved, and they do not wait for the save coroutine.
        this.viewMode.setValue(PanelMode.View);
        this.saveEvent.setValue(Unit.INSTANCE);
    }

    public abstract Object saveName(String name, Continuation continuation);
}
