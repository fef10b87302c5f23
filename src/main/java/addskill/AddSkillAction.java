package addskill;

import app.chart.TimeUnit;
import app.chart.UiGoal;

import app.stats.CallbackFunction;

import L3.x_2;

import M0.H_2;

import Y3.l_2;

import Z3.j_2;

import androidx.fragment.app.j0_2;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;

public final class AddSkillAction implements l_2 {
    public final int actionId;
    public final AddSkillFragment fragment;

    public AddSkillAction(AddSkillFragment addSkillFragment, int i) {
        this.actionId = i;
        this.fragment = addSkillFragment;
    }

    @Override
    public final Object j(Object obj) {
        // Action 0 runs the navigation call. Every other id opens the goal picker.
        switch (this.actionId) {
            case 0:
                x_2 unit = (x_2) obj;
                i4.e_2.l(this.fragment).d();
                return x_2.a;
            default:
                x_2 input = (x_2) obj;
                AddSkillFragment addSkillFragment = this.fragment;
                // The view model seeds this unit with Millis.
                TimeUnit timeUnit = (TimeUnit) addSkillFragment.getViewModel().timeUnit.d();
                j_2.b(timeUnit);
                j0_2 childFragmentManager = addSkillFragment.getChildFragmentManager();
                j_2.d(childFragmentManager, "getChildFragmentManager(...)");
                // canSave holds the current UiGoal here. A null value opens the picker with no
                // preset goal.
                UiGoal goal = (UiGoal) addSkillFragment.getViewModel().canSave.d();
                // The chosen goal is passed back to AddSkillViewModel.setGoal on the fragment's
                // view model.
                timeUnit.showGoalPicker(childFragmentManager, goal != null ? H_2.C(goal) : null, new CallbackFunction(1, addSkillFragment.getViewModel(), AddSkillViewModel.class, "setGoal", "setGoal(Lcom/jalvoto/skillapp/domain/model/Goal;)V", 0, 1));
                return x_2.a;
        }
    }
}
