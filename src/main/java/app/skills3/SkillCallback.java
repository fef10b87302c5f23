package app.skills3;

import kt.UnitValue;

import compat.ViewRegistry;

import app.functions.ResultCallback;

import runtime.KotlinIntrinsics;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import app.layout.DragReorderCallback;

import com.google.android.material.card.MaterialCardView;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;

import java.util.WeakHashMap;

import navigation.SkillDestination;

import recycler.DragTouchHelper;
import recycler.MovementFlags;

import app.model.Skill;

/**
 * One class for two holder events, chosen by kind. Kind 0 starts a drag while edit mode is active;
 * any other kind opens the skill from its card.
 */
public final class SkillCallback implements ResultCallback {
    public final int kind;
    public final SkillsFragment fragment;
    public final SkillViewHolder holder;

    public SkillCallback(SkillsFragment skillFragment, SkillViewHolder viewHolder, int i) {
        this.kind = i;
        this.fragment = skillFragment;
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        SkillsFragment skillFragment = this.fragment;
        SkillViewHolder viewHolder = this.holder;
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.checkParameter((UnitValue) obj, "it");
                KotlinIntrinsics.checkParameter(viewHolder, "viewHolder");
                if (skillFragment.getEditMode().isActive()) {
                    View view = viewHolder.itemView;
                    // Lifts the dragged card above its neighbours.
                    view.setTranslationZ(10.0f);
                    DragTouchHelper touchHelper = skillFragment.itemTouchHelper;
                    if (touchHelper == null) {
                        // Reaching this before the fragment sets itemTouchHelper fails here.
                        KotlinIntrinsics.throwUninitialized("itemTouchHelper");
                        throw null;
                    }
                    DragReorderCallback dragReorderCallback = touchHelper.callback;
                    View recyclerView = touchHelper.recyclerView;
                    dragReorderCallback.getClass();
                    WeakHashMap weakHashMap = ViewRegistry.tags;
                    // The drag proceeds only if the movement flags, made absolute for the
                    // RecyclerView's layout direction, keep a bit under the mask.
                    boolean dragEnabled = (MovementFlags.toAbsoluteDirection(196611, recyclerView.getLayoutDirection()) & 16711680) != 0;
                    if (!dragEnabled) {
                        Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                    } else if (view.getParent() != touchHelper.recyclerView) {
                        Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                    } else {
                        // A fresh tracker and zeroed deltas keep a previous gesture's motion out
                        // of this drag.
                        VelocityTracker velocityTracker = touchHelper.velocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                        }
                        touchHelper.velocityTracker = VelocityTracker.obtain();
                        touchHelper.dy = 0.0f;
                        touchHelper.dx = 0.0f;
                        touchHelper.select(viewHolder, 2);
                    }
                }
                return unit;
            default:
                // obj must be a non-null Skill; null fails at checkNotNull after the card check.
                Skill skill = (Skill) obj;
                MaterialCardView card = viewHolder.binding.cardView;
                KotlinIntrinsics.checkExpression(card, "card");
                KotlinIntrinsics.checkNotNull(skill);
                skillFragment.openWithTransition(card, new SkillDestination(skill.id), 2131951947);
                return unit;
        }
    }
}
