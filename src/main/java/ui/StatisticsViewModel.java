package ui;

import app.chart.ProductivitySummary;

import core.AppDatabase;
import app.core2.PreferencesRepository;

import app.data.skill.SkillQueries;

import di.ChartDataFactory;

import filter.FilterFunction;

import flow.Flows;
import flow.StateFlow;

import app.history.flow.WrappedFlow;

import runtime.KotlinIntrinsics;

import lifecycle.ViewModel;
import lifecycle.ViewModelKt;

import app.model.CombinedPredicate;
import model.SkillScope;

import pages.ChartData;
import pages.CombinedFlow;

import query.StatsQuery;

import services.AppServices;

import util.AppUtils;

import java.time.LocalDate;

public final class StatisticsViewModel extends ViewModel {
    public final ChartData chartData;
    public final StateFlow summaryFlow;

    public StatisticsViewModel(AppDatabase db, AppServices appContainer, ChartDataFactory chartDataFactory) {
        super();
        KotlinIntrinsics.checkNotNullParameter(chartDataFactory, "chartDataFactory");
        SkillScope scope;
        // One predicate is shared by the chart, the skill list and the stats query, so all three
        // cover the same set of skills.
        CombinedPredicate predicate = new CombinedPredicate(scope = SkillScope.INSTANCE);
        this.chartData = chartDataFactory.create(new FilterFunction(5, predicate), new FilterFunction(5, scope), new FilterFunction(5, null));
        WrappedFlow skillFlow = ((SkillQueries) db.skillQueries).pagedSkills(predicate);
        // Today is read once at construction, so the window does not move past midnight while this
        // view model lives.
        LocalDate today = ((PreferencesRepository) appContainer.repository).getToday();
        // For example, if today is the 10th, the range runs from the 4th to the 10th.
        LocalDate sixDaysAgo = today.minusDays(6L);
        KotlinIntrinsics.checkNotNullExpressionValue(sixDaysAgo, "minusDays(...)");
        StatsQuery stats = appContainer.statsQuery(predicate, AppUtils.dateRange(sixDaysAgo, today));
        SummaryFunction summary = SummaryFunction.CALCULATE_SUMMARY;
        // Subscribers see ProductivitySummary.ZERO until the combined flow first emits. The flow
        // runs in viewModelScope, so it is cancelled when the view model is cleared.
        this.summaryFlow = Flows.stateIn(new CombinedFlow(skillFlow, stats, summary, 2), ViewModelKt.viewModelScope(this), ProductivitySummary.ZERO);
    }
}
