/*
 * Builds the statistics screen state around one combined predicate, which the chart data, the
 * skill query and the stats query all share so they filter alike. The skill flow and the stats
 * flow for the last seven days are merged through CALCULATE_SUMMARY into summaryFlow. summaryFlow
 * starts at ProductivitySummary.ZERO and is collected eagerly in the view model scope.
 */
package ui;

import app.chart.ProductivitySummary;

import com.jalvoto.skillapp.data.db.AppDatabase;
import app.core2.PreferencesRepository;

import app.data.skill.SkillQueries;

import app.chartdata.ChartDataFactory;

import app.mapping.MappingFlow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.model.CombinedPredicate;
import app.model.DurationUnit;

import app.pages.StatsChartsViewModel;
import app.pages.CombinedFlow;

import app.usecase.GetRecentCount;

import services.AppServices;

import kotlin.ranges.RangesKt;

import java.time.LocalDate;

public final class StatisticsViewModel extends ViewModel {
    public final StatsChartsViewModel chartData;
    public final StateFlow summaryFlow;

    public StatisticsViewModel(AppDatabase db, AppServices appContainer, ChartDataFactory chartDataFactory) {
        super();
        Intrinsics.checkNotNullParameter(chartDataFactory, "chartDataFactory");
        DurationUnit scope;
        CombinedPredicate predicate = new CombinedPredicate(scope = DurationUnit.INSTANCE);
        this.chartData = chartDataFactory.create(new MappingFlow(5, predicate), new MappingFlow(5, scope), new MappingFlow(5, null));
        // Uses the same predicate instance as the stats query, so the summed skills and the stats
        // cover the same selection.
        Flow skillFlow = new SkillQueries(db.getSkillDao()).matchingSkills(predicate);
        LocalDate today = ((PreferencesRepository) appContainer.repository).getToday();
        // rangeTo is inclusive at both ends, so if today is day n, the window runs from day n
        // minus 6 through day n, seven days in all.
        LocalDate sixDaysAgo = today.minusDays(6L);
        Intrinsics.checkNotNullExpressionValue(sixDaysAgo, "minusDays(...)");
        Flow stats = appContainer.statsQuery(predicate, RangesKt.rangeTo(sixDaysAgo, today));
        SummaryFunction summary = SummaryFunction.CALCULATE_SUMMARY;
        // Collection starts as soon as the view model is built and stops only when viewModelScope
        // is cancelled on clear; readers see ZERO until the first combined value arrives.
        this.summaryFlow = FlowKt.stateIn(new CombinedFlow(skillFlow, stats, summary, 2), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), ProductivitySummary.ZERO);
    }
}
