package addskill;

import app.chart.GoalType;
import app.chart.TimeUnit;
import app.chart.UiGoal;

import app.model.Goal;

import app.data.skill.SkillQueries;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AddSkillViewModel extends ViewModel {
    public final LiveData selectedGoal;
    public final LiveData saveEnabled;
    public final T2.SingleLiveSignal skillSaved;
    public final SkillQueries skillRepository;
    public final MutableStateFlow goalState;
    public final T2.SingleLiveSignal openGoalPicker;
    public final MutableLiveData skillName;
    public final MutableLiveData initialCount;
    public final MutableStateFlow timeUnitState;
    public final LiveData timeUnit;

    public AddSkillViewModel(SkillQueries skillRepository) {
        this.skillRepository = skillRepository;
        // The name starts as an empty string.
        MutableLiveData skillNameData = new MutableLiveData("");
        this.skillName = skillNameData;
        this.initialCount = new MutableLiveData();
        // saveEnabled is true once skillName holds a character other than whitespace.
        this.saveEnabled = Transformations.map(skillNameData, (Function1<String, Boolean>) text -> text != null && !StringsKt.isBlank(text));
        this.openGoalPicker = new T2.SingleLiveSignal();
        this.skillSaved = new T2.SingleLiveSignal();
        // Millis is the default unit until the user picks another.
        MutableStateFlow timeUnitFlow = StateFlowKt.MutableStateFlow(TimeUnit.Millis);
        this.timeUnitState = timeUnitFlow;
        this.timeUnit = FlowLiveDataConversions.asLiveData(timeUnitFlow);
        // No goal is set at first.
        MutableStateFlow goalFlow = StateFlowKt.MutableStateFlow(null);
        this.goalState = goalFlow;
        // selectedGoal is built from goalState and timeUnitState, the same flows the goal list
        // listener writes: the goal in the unit, or null without a goal.
        this.selectedGoal = FlowLiveDataConversions.asLiveData(FlowKt.combine(goalFlow, timeUnitFlow, (Function3<Goal, TimeUnit, Object, UiGoal>) (goal, unit, continuation) ->
                goal == null ? null : new UiGoal(goal.count, GoalType.values()[goal.type.ordinal()], unit)));
    }

    /** The goal picked in the goal picker, or null for none. */
    public final void setGoal(Goal goal) {
        goalState.setValue(goal);
    }
}
