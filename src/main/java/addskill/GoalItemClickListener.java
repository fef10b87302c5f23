/*
 * Handles a click in the unit list by storing the time unit at the clicked position in the view
 * model and clearing the goal.
 */
package addskill;

import app.chart.TimeUnit;

import android.view.View;
import android.widget.AdapterView;

import com.jalvoto.skillapp.ui.addskill.AddSkillFragment;

public final class GoalItemClickListener implements AdapterView.OnItemClickListener {
    public final AddSkillFragment fragment;

    public GoalItemClickListener(AddSkillFragment addSkillFragment) {
        this.fragment = addSkillFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Position indexes TimeUnit.values() directly, so list order must match the enum order.
        TimeUnit timeUnit = TimeUnit.values()[position];
        AddSkillFragment addSkillFragment = this.fragment;
        addSkillFragment.getViewModel().timeUnitState.setValue(timeUnit);
        // A null goalState makes selectedGoal null, so no goal is shown with the new unit.
        addSkillFragment.getViewModel().goalState.setValue(null);
    }
}
