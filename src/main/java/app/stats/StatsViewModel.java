package app.stats;

import app.base.BaseViewModel;
import app.chartdata.ChartDataFactory;
import app.live.LiveSignal;
import app.live.LiveState;
import app.mapping.MappingFlow;
import app.mapping.Stopwatch;
import app.mapping.TimersState;
import app.pages.CombinedFlow;
import app.skills.FetchDataCoroutine;
import app.sync.StatsSuspendBlock;

import coroutines.CoroutineLauncher;

import flow.FlowBlock;
import flow.Flows;

import flowops.TransformedFlow;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;

import lifecycle.LifecycleExtensions;
import lifecycle.LiveValue;
import lifecycle.MutableLiveValue;

import runtime.LazyValue;

public abstract class StatsViewModel extends BaseViewModel {
    public final MappedFlow chartFlow;
    public ChartDataFactory chartDataFactory;
    public final MappedFlow countFlow;
    public final LazyValue chartState;
    public final LiveValue chartsFlow;
    public final LiveState searchState;
    public final FlowBlock selectedItem;
    public final LazyValue recentCount;
    public final LiveSignal refreshAction;
    public final LiveSignal navigateAction;
    public final LazyValue statsState;
    public final FlowBlock viewMode;
    public final LiveSignal saveEvent;
    public final MutableLiveValue queryText;
    /**
     * Set before the constructor body runs. This is fine because the supplier reads chartFlow only
     * on first access, by which time it is assigned.
     */
    public final LazyValue summary = new LazyValue(new ChartSupplier(this, 0));
    public final LiveValue summaryFlow;

    public StatsViewModel(Stopwatch stopwatch, Flow rawFlow) {
        super();
        Intrinsics.checkNotNullParameter(stopwatch, "stopwatch");
        // The panel starts in View mode with an empty query, so searchState starts false.
        this.viewMode = Flows.mutableState(PanelMode.View);
        this.saveEvent = new LiveSignal(0);
        this.queryText = new MutableLiveValue("");
        this.searchState = LifecycleExtensions.map(queryText, new ContextFunction(0));
        this.selectedItem = Flows.mutableState(null);
        // These lazy values run their ChartSupplier on first read. statsState and chartState then
        // need getRecentCount and chartDataFactory to be set.
        this.recentCount = new LazyValue(new ChartSupplier(this, 1));
        this.refreshAction = new LiveSignal(0);
        this.navigateAction = new LiveSignal(0);
        this.statsState = new LazyValue(new ChartSupplier(this, 2));
        // countFlow and chartFlow each collect rawFlow separately, so every collector subscribes
        // to rawFlow again.
        this.countFlow = new MappedFlow(rawFlow, 0);
        this.chartFlow = new MappedFlow(rawFlow, 1);
        this.chartState = new LazyValue(new ChartSupplier(this, 3));
        TransformedFlow transformedFlow = Flows.transform(rawFlow, new StatsSuspendBlock(1, null, this));
        MappingFlow tickFlow = new MappingFlow(new RepeatingDelayTask(2, null));
        // Chain: the stopwatch ticks are combined with the transformed rawFlow, which adds its
        // Duration to the elapsed milliseconds.
        CombinedFlow stopwatchFlow = new CombinedFlow(stopwatch.elapsedFlow, tickFlow, new FetchDataCoroutine(this, null), 2);
        CombinedFlow elapsedFlow = new CombinedFlow(transformedFlow, stopwatchFlow, new ElapsedFlowFunction(3, null, 0), 2);
        this.chartsFlow = LifecycleExtensions.asLiveData(elapsedFlow);
        // Each countFlow value is used as the Goal, and progress is scaled by 100000 against the
        // combined elapsed time.
        this.summaryFlow = LifecycleExtensions.asLiveData(new CombinedFlow(countFlow, elapsedFlow, new ElapsedFlowFunction(3, null, 1), 2));
        CoroutineLauncher.launch(LifecycleExtensions.viewModelScope(this), null, null, new LoadAndApplyState(rawFlow, this, null), 3);
    }

    public abstract List loadItems(TimersState timersState);

    @Override
    public final Flow getResultFlow() {
        return this.chartFlow;
    }

    /**
     * The query is trimmed, and a null or blank query skips the save. The mode still returns to
     * View and saveEvent still fires; for example "  Run " saves "Run".
     */
    public final void commitQuery() {
        String name = (String) this.queryText.getValue();
        if (name != null) {
            String trimmed = StringsKt.trim(name).toString();
            if (trimmed.length() <= 0) {
                trimmed = null;
            }
            if (trimmed != null) {
                // The save runs asynchronously, so saveEvent fires before it finishes.
                CoroutineLauncher.launch(LifecycleExtensions.viewModelScope(this), null, null, new SaveNameTask(this, trimmed, null), 3);
            }
        }
        this.viewMode.setValue(PanelMode.View);
        this.saveEvent.call();
    }

    public abstract Object saveItem(String name, SaveNameTask saveNameTask);
}
