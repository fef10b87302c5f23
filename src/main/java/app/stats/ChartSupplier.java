/*
 * Computes one of four lazy values of a StatsViewModel on first read, chosen by variant. Variants
 * 0 and 1 turn the view model's flows into LiveData. Variant 2 and the default delegate to helpers
 * that must already be assigned on the view model. If they are not, invoke throws
 * UninitializedPropertyAccessException instead of returning.
 */
package app.stats;

import app.base.BaseViewModel;
import app.chartdata.ChartDataFactory;
import androidx.lifecycle.FlowLiveDataConversions;
import app.mapping.MappingFlow;
import app.model.SkillPredicate;
import app.pages.CombinedFlow;
import app.skills.FetchDataCoroutine;
import app.usecase.GetRecentCount;
import app.util.DateProvider;

import kotlin.ranges.RangesKt;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Lazy initializer for StatsViewModel. Variant 0 builds skillTimeUnit, 1 uiGoal, 2 weekCount, and
 * any other value chartState.
 */
public final class ChartSupplier implements Function0 {
    public final int variant;
    public final StatsViewModel viewModel;

    public ChartSupplier(StatsViewModel statsViewModel, int variant) {
        this.variant = variant;
        this.viewModel = statsViewModel;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        StatsViewModel statsViewModel = this.viewModel;
        // Any variant above 2, not only 3, falls to the default branch.
        switch (variant) {
            case 0:
                MappedFlow mappedFlow = statsViewModel.measureUnitFlow;
                // Maps the unit flow through MappingFlow and exposes it as LiveData that collects
                // while observed.
                return FlowLiveDataConversions.asLiveData(new MappingFlow(1, mappedFlow));
            case 1:
                MutableStateFlow goalState = statsViewModel.goalState;
                // Null checks on the goal state and the unit flow come before they are combined
                // into one LiveData.
                Intrinsics.checkNotNullParameter(goalState, "<this>");
                MappedFlow unitFlow = statsViewModel.measureUnitFlow;
                Intrinsics.checkNotNullParameter(unitFlow, "unit");
                FetchDataCoroutine fetchDataCoroutine = new FetchDataCoroutine(3, null, 1);
                return FlowLiveDataConversions.asLiveData(new CombinedFlow(goalState, unitFlow, fetchDataCoroutine, 2));
            case 2:
                BaseViewModel baseViewModel = statsViewModel;
                GetRecentCount getRecentCount = baseViewModel.getRecentCount;
                // Null here means getRecentCount was never assigned, and the branch then throws
                // UninitializedPropertyAccessException. Otherwise the count uses the view model's
                // criteria over a date range closed at both ends.
                if (getRecentCount != null) {
                    SkillPredicate criteria = baseViewModel.getCriteria();
                    LocalDate today = ((DateProvider) getRecentCount.clock).today();
                    // The last seven days, today included.
                    LocalDate weekStart = today.minusDays(6L);
                    return getRecentCount.count(criteria, RangesKt.rangeTo(weekStart, today));
                }
                Intrinsics.throwUninitializedPropertyAccessException("getRecentCount");
                throw null;
            default:
                // Builds the chart from a MappingFlow over the criteria plus the unit and goal
                // flows. It fails the same way as above when chartDataFactory is unassigned.
                ChartDataFactory chartDataFactory = statsViewModel.chartDataFactory;
                if (chartDataFactory != null) {
                    return chartDataFactory.create(new MappingFlow(5, statsViewModel.getCriteria()), statsViewModel.measureUnitFlow, statsViewModel.goalFlow);
                }
                Intrinsics.throwUninitializedPropertyAccessException("chartDataFactory");
                throw null;
        }
    }
}
