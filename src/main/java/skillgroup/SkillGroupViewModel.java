/*
 * Serves one group's screen. The group's Flow from groupRepository feeds the StatsViewModel parent
 * and the group StateFlow. productivitySummary combines the same Flow with the inherited weekCount
 * into ProductivitySummary values, and that LiveData is built on first access. runningTimers and
 * saveName read the latest cached values: before the group has loaded, runningTimers finds no
 * timers, and while the goal LiveData holds no value, saveName saves no goal.
 */
package skillgroup;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.chart.ProductivitySummary;
import app.chart.UiGoal;
import app.groups.GroupRepository;
import app.mapping.Stopwatch;
import app.mapping.TimersState;
import app.model.Countable;
import app.model.Goal;
import app.model.IdPredicate;
import app.model.Skill;
import app.model.SkillGroup;
import app.model.SkillPredicate;
import app.model.Timer;
import app.pages.CombinedFlow;
import app.stats.StatsViewModel;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import mappers.GoalMapper;

/**
 * View model of one skill group's screen: the group, its goal and the time of its skills. The
 * group's id is the screen's "groupId" argument.
 */
public final class SkillGroupViewModel extends StatsViewModel {
    public final GroupRepository groupRepository;
    public final int groupId;
    /** The group, null until it loads. */
    public final StateFlow group;
    /** The group's total and last seven days' count, as a LiveData of ProductivitySummary. */
    public final Lazy productivitySummary;

    public SkillGroupViewModel(Stopwatch stopwatch, GroupRepository groupRepository, SavedStateHandle savedStateHandle) {
        // Unboxing throws a NullPointerException here when the "groupId" argument is missing,
        // before anything else is built.
        int id = (Integer) savedStateHandle.get("groupId");
        // One Flow instance is shared by the parent, group and productivitySummary.
        Flow groupFlow = groupRepository.observeGroup(id);
        super(stopwatch, groupFlow);
        this.groupRepository = groupRepository;
        this.groupId = id;
        // Eagerly starts collecting right away and keeps collecting until viewModelScope is
        // cancelled when the view model is cleared. null stays the value until the first group
        // arrives.
        this.group = FlowKt.stateIn(groupFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
        // The continuation is ignored, because the summary is built synchronously from the group,
        // taken as a Countable, and the count.
        Function3 from = (countable, count, continuation) -> ProductivitySummary.SUMMARY_FACTORY.from((Countable) countable, (Long) count);
        // Building the LiveData is deferred so weekCount is read only when productivitySummary is
        // first used. asLiveData collects while the LiveData has active observers.
        this.productivitySummary = LazyKt.lazy(() -> FlowLiveDataConversions.asLiveData(new CombinedFlow(groupFlow, (Flow) weekCount.getValue(), from, 2)));
    }

    /** The group's skills. */
    @Override
    public final SkillPredicate getCriteria() {
        return new IdPredicate(this.groupId, 0);
    }

    /** The running timers of the group's skills. */
    @Override
    public final List runningTimers(TimersState timersState) {
        // Reads the cached group, so before it loads, or when the group has no skills, the list
        // comes back empty.
        SkillGroup value = (SkillGroup) this.group.getValue();
        List timers = new ArrayList();
        if (value != null) {
            for (Object skill : value.skills) {
                // Skills without a running timer are skipped, and timers keep the order of the
                // group's skills.
                Timer timer = timersState.findTimer(((Skill) skill).id);
                if (timer != null) {
                    timers.add(timer);
                }
            }
        }
        return timers;
    }

    /** Saves the group's name with the goal picked, or no goal. */
    @Override
    public final Object saveName(String name, Continuation continuation) {
        // uiGoal is an inherited Lazy holding a LiveData. Its current value is read without
        // observing it.
        UiGoal value = (UiGoal) ((LiveData) this.uiGoal.getValue()).getValue();
        Goal goal = value != null ? GoalMapper.toGoal(value) : null;
        Object saved = this.groupRepository.updateNameAndGoal(this.groupId, name, goal, continuation);
        // When the update suspends, the COROUTINE_SUSPENDED marker is passed up so the caller
        // resumes later. Otherwise the update has finished and Unit is returned.
        return saved == CoroutineSingletons.COROUTINE_SUSPENDED ? saved : Unit.INSTANCE;
    }
}
