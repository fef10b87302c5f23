/*
 * Bundles five small three-argument suspend lambdas in one class, with $r8$classId choosing the
 * behaviour: 0 pairs two lists into SkillsAndGroups, 1 turns a goal and a unit into a UiGoal, 2
 * totals the elapsed time of running timers, 3 maps a period offset to a date range, and any other
 * id checks whether a skill has a timer. invoke builds a fresh instance that carries its arguments
 * in L$0 and L$1, then runs the body at once. No branch suspends, so each call returns its result
 * directly.
 */
package app.skills;

import app.chart.GoalType;

import app.chart.TimeUnit;

import app.chart.UiGoal;

import app.mapping.TimersState;

import app.model.Goal;

import app.model.MeasureUnit;

import app.model.PeriodType;

import app.model.Skill;

import app.model.Timer;

import app.period.PeriodItem;

import app.ranges.DateRanges;

import app.stats.StatsViewModel;

import util.TimeUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZonedDateTime;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class FetchDataCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int $r8$classId;

    /**
     * The first argument is the arity passed to SuspendLambda; invoke always passes 3.
     */
    public FetchDataCoroutine(int i, Continuation labelContinuation, int classId) {
        super(i, labelContinuation);
        this.$r8$classId = classId;
    }

    /**
     * L$0 and L$1 hold the first two invoke arguments for the body to read; for id 2, L$1 instead
     * keeps the StatsViewModel given to the constructor, and only L$0 carries an argument.
     */
    public Object L$0;
    public Object L$1;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$r8$classId) {
            case 0:
                FetchDataCoroutine fetchDataCoroutine = new FetchDataCoroutine(3, (Continuation) obj3, 0);
                fetchDataCoroutine.L$0 = (List) obj;
                fetchDataCoroutine.L$1 = (List) obj2;
                return fetchDataCoroutine.invokeSuspend(Unit.INSTANCE);
            case 1:
                FetchDataCoroutine fetchDataCoroutine2 = new FetchDataCoroutine(3, (Continuation) obj3, 1);
                fetchDataCoroutine2.L$0 = (Goal) obj;
                fetchDataCoroutine2.L$1 = (MeasureUnit) obj2;
                return fetchDataCoroutine2.invokeSuspend(Unit.INSTANCE);
            case 2:
                // Id 2 reuses this instance's view model, so the new lambda sees the same
                // StatsViewModel and obj2 is ignored.
                FetchDataCoroutine fetchDataCoroutine3 = new FetchDataCoroutine((StatsViewModel) this.L$1, (Continuation) obj3);
                fetchDataCoroutine3.L$0 = (TimersState) obj;
                return fetchDataCoroutine3.invokeSuspend(Unit.INSTANCE);
            case 3:
                FetchDataCoroutine fetchDataCoroutine4 = new FetchDataCoroutine(3, (Continuation) obj3, 3);
                fetchDataCoroutine4.L$0 = (PeriodItem) obj;
                fetchDataCoroutine4.L$1 = (PeriodType) obj2;
                return fetchDataCoroutine4.invokeSuspend(Unit.INSTANCE);
            // Any id other than 0 to 3 lands here and becomes 4 in the new instance.
            default:
                FetchDataCoroutine fetchDataCoroutine5 = new FetchDataCoroutine(3, (Continuation) obj3, 4);
                fetchDataCoroutine5.L$0 = (TimersState) obj;
                fetchDataCoroutine5.L$1 = (Skill) obj2;
                return fetchDataCoroutine5.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                return new SkillsAndGroups((List) this.L$0, (List) this.L$1);
            case 1:
                ResultKt.throwOnFailure(obj);
                Goal goal = (Goal) this.L$0;
                MeasureUnit unit = (MeasureUnit) this.L$1;
                if (goal == null) {
                    return null;
                }
                // This is reached only with a goal, so a null unit fails here while a null goal
                // yields null. GoalType.valueOf matches by constant name and throws if the name
                // has no GoalType counterpart.
                Intrinsics.checkNotNullParameter(unit, "unit");
                return new UiGoal(goal.count, GoalType.valueOf(goal.type.name()), TimeUnit.from(unit));
            case 2:
                ResultKt.throwOnFailure(obj);
                TimersState state = (TimersState) this.L$0;
                Iterable runningTimers = ((StatsViewModel) this.L$1).runningTimers(state);
                // Starting at zero means no running timers give Duration.ZERO; each timer adds the
                // time from its start to the current instant, which is read again for every timer.
                Duration duration = Duration.ZERO;
                for (Timer timer : (Iterable<Timer>) runningTimers) {
                    ZonedDateTime startTime = timer.startTime;
                    ZonedDateTime now = ZonedDateTime.now();
                    Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                    duration = duration.plus(TimeUtils.between(startTime, now));
                }
                Intrinsics.checkNotNull(duration);
                return duration;
            case 3:
                ResultKt.throwOnFailure(obj);
                PeriodItem periodItem = (PeriodItem) this.L$0;
                PeriodType periodType = (PeriodType) this.L$1;
                if (periodItem == null) {
                    return null;
                }
                long amount = periodItem.amount;
                // The item's amount counts period units from 1970-01-01; for a month unit and
                // amount 3, the offset date is 1970-04-01, which then goes through startOf.
                LocalDate epochDay = LocalDate.ofEpochDay(0L);
                Intrinsics.checkNotNullExpressionValue(epochDay, "ofEpochDay(...)");
                LocalDate plus = epochDay.plus(amount, periodType.temporalUnit());
                Intrinsics.checkNotNullExpressionValue(plus, "plus(...)");
                LocalDate startOf = periodType.startOf(plus);
                Intrinsics.checkNotNullParameter(startOf, "date");
                LocalDate startOf2 = periodType.startOf(startOf);
                LocalDate startOf3 = periodType.startOf(startOf);
                // The end is one unit past the period start, minus one day, so a start of
                // 1970-04-01 with a month unit ends on 1970-04-30.
                LocalDate minusDays = startOf3.plus(1L, periodType.temporalUnit()).minusDays(1L);
                Intrinsics.checkNotNullExpressionValue(minusDays, "minusDays(...)");
                return DateRanges.rangeOf(startOf2, minusDays);
            default:
                ResultKt.throwOnFailure(obj);
                TimersState timersState = (TimersState) this.L$0;
                Skill skill = (Skill) this.L$1;
                if (skill != null) {
                    return Boolean.valueOf(timersState.hasTimer(skill.id));
                }
                return null;
        }
    }

    /**
     * Builds the id-2 lambda around a StatsViewModel kept in L$1, from which invoke copies it into
     * each new instance.
     */
    public FetchDataCoroutine(StatsViewModel viewModel, Continuation continuation) {
        super(3, continuation);
        this.$r8$classId = 2;
        this.L$1 = viewModel;
    }
}
