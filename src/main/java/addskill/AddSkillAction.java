/*
 * Serves as a one-argument callback for the add-skill screen, with its behaviour chosen by the
 * kind passed in. Kind 0 navigates up from the fragment. Any other kind opens the goal picker of
 * the view model's current time unit, and the picker's callback passes the chosen Goal to setGoal.
 */
package addskill;

import app.chart.TimeUnit;
import app.chart.UiGoal;

import app.model.Goal;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentManager;

import androidx.navigation.fragment.NavHostFragment;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;

public final class AddSkillAction implements Function1 {
    public final int kind;
    public final AddSkillFragment fragment;

    public AddSkillAction(AddSkillFragment addSkillFragment, int kind) {
        this.kind = kind;
        this.fragment = addSkillFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is ignored, so only kind selects the branch: 0 goes back, and 1 or
        // any other value opens the picker.
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                AddSkillFragment addSkillFragment = this.fragment;
                TimeUnit timeUnit = (TimeUnit) addSkillFragment.getViewModel().timeUnit.getValue();
                // timeUnit must already hold a value; a null one throws here before any picker is
                // shown.
                Intrinsics.checkNotNull(timeUnit);
                FragmentManager childFragmentManager = addSkillFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // selectedGoal holds the current UiGoal here. A null value opens the picker with no
                // preset goal.
                UiGoal goal = (UiGoal) addSkillFragment.getViewModel().selectedGoal.getValue();
                AddSkillViewModel viewModel = addSkillFragment.getViewModel();
                // The current UiGoal becomes a Goal built from its count and type.value, and the
                // callback returns Unit after storing the picked goal.
                timeUnit.showGoalPicker(childFragmentManager, goal != null ? new Goal(goal.count, goal.type.value) : null, picked -> {
                    viewModel.setGoal((Goal) picked);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }
    }
}
