/*
 * Handles three UI callbacks for a SkillsFragment, picked by kind. Kind 0 navigates from the
 * floating action button using FabDirections and the add-skill transition name. Kind 1 compares
 * the editing flag with the restore item's visibility and refreshes the options menu. Any other
 * kind opens a skill's detail from its list row. Each path reads views through the fragment's
 * current binding, does nothing when a view is missing, and returns Unit.
 */
package app.skills2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Skill;
import app.navigation.FabDirections;
import navigation.SkillDestination;
import app.ui.binding.FabRecyclerBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SkillsFragmentCallback implements Function1 {
    public final int kind;
    public final SkillsFragment fragment;

    public SkillsFragmentCallback(SkillsFragment skillsFragment, int i) {
        this.kind = i;
        this.fragment = skillsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The argument is ignored; this path acts only on the fragment's state.
            case 0:
                Unit unit = Unit.INSTANCE;
                SkillsFragment skillsFragment = this.fragment;
                skillsFragment.getClass();
                FabDirections directions = new FabDirections();
                FabRecyclerBinding fabRecyclerBinding = (FabRecyclerBinding) skillsFragment.binding;
                // A null binding or a null fab skips navigation without error.
                if (fabRecyclerBinding != null) {
                    FloatingActionButton floatingActionButton = fabRecyclerBinding.fab;
                    if (floatingActionButton != null) {
                        skillsFragment.navigate(floatingActionButton, directions, R.string.add_skill_transition_name);
                    }
                }
                return unit;
            case 1:
                // Unboxing throws if obj is null or is not a Boolean.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SkillsFragment skillsFragment2 = this.fragment;
                Menu menu = skillsFragment2.menu;
                // A null menu or a missing item leaves the menu as it is.
                MenuItem item = menu != null ? menu.findItem(R.id.action_restore_skills) : null;
                // Rebuild the menu only when the restore item's visibility differs from the editing
                // flag: hidden while editing, or visible while not editing.
                if (item != null && item.isVisible() != booleanValue) {
                    skillsFragment2.requireActivity().invalidateOptionsMenu();
                }
                return Unit.INSTANCE;
            default:
                Pair pair = (Pair) obj;
                // The pair holds the skill first and then the id used to find its view holder.
                Skill skill = (Skill) pair.getFirst();
                long longValue = ((Number) pair.getSecond()).longValue();
                SkillsFragment skillsFragment3 = this.fragment;
                FabRecyclerBinding fabRecyclerBinding2 = (FabRecyclerBinding) skillsFragment3.binding;
                if (fabRecyclerBinding2 != null) {
                    RecyclerView recyclerView = fabRecyclerBinding2.recyclerView;
                    if (recyclerView != null) {
                        // findViewHolderForItemId returns null when no laid-out holder carries
                        // that id, for example once the row has scrolled away, and then nothing
                        // happens.
                        ViewHolder viewHolder = recyclerView.findViewHolderForItemId(longValue);
                        if (viewHolder != null) {
                            View itemView = viewHolder.itemView;
                            if (itemView != null) {
                                // Throws if the pair's first value is null, before navigate is
                                // reached.
                                Intrinsics.checkNotNullParameter(skill, "skill");
                                // Only the skill's id goes into SkillDestination; the row's
                                // itemView is passed as the starting view.
                                skillsFragment3.navigate(itemView, new SkillDestination(skill.id), R.string.skill_detail_transition_name);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
