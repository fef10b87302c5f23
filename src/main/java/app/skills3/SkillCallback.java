/*
 * One Function1 serves two card events, chosen by kind: SkillViewHolder creates kind 0 for drag
 * starts and kind 1 for opening a skill. Both cases use the fragment and view holder passed at
 * construction and return Unit.
 */
package app.skills3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.card.MaterialCardView;
import app.stats.MenuFragment;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;

import navigation.SkillDestination;

import app.model.Skill;
import com.jalvoto.skillapp.R;

public final class SkillCallback implements Function1 {
    public final int kind;
    public final MenuFragment fragment;
    public final SkillViewHolder holder;

    public SkillCallback(MenuFragment skillFragment, SkillViewHolder viewHolder, int i) {
        this.kind = i;
        this.fragment = skillFragment;
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MenuFragment skillFragment = this.fragment;
        SkillViewHolder viewHolder = this.holder;
        // Kind 0 expects a Unit and starts a drag only while the SkillsFragment's view model
        // reports editing; the fragment must really be a SkillsFragment, or the cast fails.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                if (((SkillsFragment) skillFragment).getViewModel().isEditing()) {
                    View view = viewHolder.itemView;
                    // Raises the card's Z so that it draws above its neighbours while it is
                    // dragged.
                    view.setTranslationZ(10.0f);
                    ItemTouchHelper touchHelper = ((SkillsFragment) skillFragment).itemTouchHelper;
                    // If itemTouchHelper has not been assigned yet, this throws instead of
                    // starting the drag.
                    if (touchHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                        throw null;
                    }
                    touchHelper.startDrag(viewHolder);
                }
                return unit;
            // Any other kind treats the argument as the Skill to open and navigates to a
            // SkillDestination keyed by skill.id, using the card view and a transition-name
            // string.
            default:
                Skill skill = (Skill) obj;
                MaterialCardView card = viewHolder.binding.cardView;
                Intrinsics.checkNotNullExpressionValue(card, "card");
                Intrinsics.checkNotNull(skill);
                skillFragment.navigate(card, new SkillDestination(skill.id), R.string.skill_detail_transition_name);
                return unit;
        }
    }
}
