/*
 * Navigation directions from the skills list to a group's screen. getActionId names the navigation
 * action, and getArguments builds a new Bundle on each call that holds groupId.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvoto.skillapp.R;

/**
 * The way from a group's header on the skills list to the group's screen, with the group's id
 * ("groupId", as SkillGroupViewModel reads it).
 */
public final class SkillGroupDestination implements NavDirections {
    public final int groupId;

    public SkillGroupDestination(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getActionId() {
        return R.id.action_skills_to_skill_group;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must match the "groupId" key that SkillGroupViewModel reads from its
        // SavedStateHandle, or that view model finds no id.
        bundle.putInt("groupId", groupId);
        return bundle;
    }
}
