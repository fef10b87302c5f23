package addskill;

import app.chart.TimeUnit;
import app.chart.TimerFlow;

import app.core2.CardBinding;

import app.skills.FetchDataCoroutine;

import app.stats.ContextFunction;

import i0.O_2;
import i0.e0_2;
import i0.j_2;
import i0.l0_2;

import n4.J_2;
import n4.P_2;

public final class AddSkillViewModel extends l0_2 {
    public final j_2 canSave;
    public final T2.c_2 debouncedQuery;
    public final T2.d_2 errorCounter;
    public final CardBinding cardBinding;
    public final P_2 goalState;
    public final T2.d_2 loadingCounter;
    public final O_2 query;
    public final O_2 selectedSkill;
    public final P_2 timeUnitState;
    public final j_2 timeUnit;

    public AddSkillViewModel(CardBinding cardBinding) {
        this.cardBinding = cardBinding;
        // The query starts as an empty string.
        O_2 queryData = new O_2("");
        this.query = queryData;
        this.selectedSkill = new O_2();
        // debouncedQuery is derived from query through ContextFunction.
        this.debouncedQuery = e0_2.h(queryData, new ContextFunction(1));
        // Both counters start at zero.
        this.loadingCounter = new T2.d_2(0);
        this.errorCounter = new T2.d_2(0);
        // Millis is the default unit until the user picks another.
        P_2 timeUnitFlow = J_2.b(TimeUnit.Millis);
        this.timeUnitState = timeUnitFlow;
        this.timeUnit = e0_2.a(timeUnitFlow);
        // No goal is set at first.
        P_2 goalFlow = J_2.b(null);
        this.goalState = goalFlow;
        // canSave is built from goalState and timeUnitState, the same flows the goal list listener
        // writes.
        this.canSave = e0_2.a(new M2.i_2(goalFlow, new TimerFlow(timeUnitFlow, 0), new FetchDataCoroutine(3, null, 1), 2));
    }
}
