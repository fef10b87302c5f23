/*
 * Navigation directions from the skills list to a skill's detail screen. getActionId names the
 * navigation action, and getArguments builds a new Bundle on each call that holds skillId.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvoto.skillapp.R;

/**
 * The way from a skill's card on the skills list to its detail screen, with the skill's id
 * ("skillId", as the stopwatch notification's deep link passes it).
 */
public final class SkillDestination implements NavDirections {
    public final int skillId;

    public SkillDestination(int skillId) {
        this.skillId = skillId;
    }

    @Override
    public int getActionId() {
        return R.id.action_skills_to_skill_detail;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the argument name that the navigation graph declares for this action,
        // or the destination will not find the id.
        bundle.putInt("skillId", skillId);
        return bundle;
    }
}
