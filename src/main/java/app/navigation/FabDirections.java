/*
 * A navigation action with no arguments: the NavController reads the action id and an empty
 * Bundle.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.jalvoto.skillapp.R;

/**
 * The way from the skills list's FAB to the add-skill screen; it takes no arguments.
 */
public final class FabDirections implements NavDirections {
    @Override
    public int getActionId() {
        return R.id.action_skills_to_add_skill;
    }

    @Override
    public Bundle getArguments() {
        // Each call returns a new empty Bundle, so nothing is shared between navigations.
        return new Bundle();
    }
}
