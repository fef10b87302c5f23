/*
 * Drag-and-drop callback for the skills list, in which rows move only vertically. While a row is
 * dragged, onChildDraw lifts and moves it, stores its bounds in currentBounds and marks the
 * nearest eligible row; onMove reorders the adapter's list and takes a skill out of its group when
 * it leaves it. When the drag ends, onSelectedChanged copies the bounds to pendingBounds.
 * clearView then restores the row and decides the drop: join the group above, form a new group
 * with a nearby ungrouped skill, or nothing, before saving the order. Results reach the
 * SkillsFragment that is the dispatcher's target.
 */
package app.layout;

import android.util.DisplayMetrics;

import app.adapter.ItemAdapter;

import app.base.BaseAction;

import kotlin.collections.ArraysKt;
import app.collections.CollectionHelper;
import kotlin.collections.CollectionsKt;

import app.coroutines.Coroutines;

import app.dispatch.CallbackDispatcher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.model.MeasureUnit;
import app.model.Ordered;
import app.model.Skill;
import app.model.SkillGroup;

import app.recycler.ItemTouchCallback;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.skills2.GroupMoveCoroutine;
import app.skills2.ListItemInsertCoroutine;
import app.skills2.SkillsRefreshCoroutineKt;
import app.skills2.SaveOrderCoroutine;
import app.skills2.SkillsViewModel;

import app.skills3.SkillViewHolder;

import ui.DisplayUtils;

import app.ui.binding.CardItemBinding;
import app.ui.binding.FabRecyclerBinding;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvoto.skillapp.R;
import com.jalvoto.skillapp.ui.skills.SkillsFragment;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class DragReorderCallback extends ItemTouchCallback {

    /**
     * List shown by the RecyclerView; read for the rows at adapter positions and rewritten in
     * onMove.
     */
    public final ItemAdapter adapter;

    /**
     * Its target is cast to SkillsFragment in clearView and onMove.
     */
    public final CallbackDispatcher callback;
    /**
     * Bounds of the dragged row in the latest onChildDraw frame; null before the first frame.
     */
    public VerticalBounds currentBounds;
    /**
     * Non-null only after a drag returns to idle; when it is null, clearView does nothing beyond
     * resetting the view.
     */
    public VerticalBounds pendingBounds;

    public DragReorderCallback(CallbackDispatcher callbackDispatcher, ItemAdapter itemAdapter) {
        Intrinsics.checkNotNullParameter(callbackDispatcher, "callback");
        this.cachedMaxScrollSpeed = -1;
        this.callback = callbackDispatcher;
        this.adapter = itemAdapter;
    }

    /**
     * Finds the visible row nearest to the given bounds and returns it only if it and the dragged
     * row are both ungrouped skills of the same unit; returns null otherwise.
     */
    public final ViewHolder findTargetViewHolder(RecyclerView recyclerView, ViewHolder viewHolder, VerticalBounds verticalBounds) {
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // the nearest row must lie within 55dp
        int maxDistancePx = DisplayUtils.roundToInt((((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT) * 55.0f);
        int childCount = recyclerView.getChildCount();
        ViewHolder nearestHolder = null;
        float f = Float.POSITIVE_INFINITY;
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            View containingView = recyclerView.findContainingItemView(view);
            ViewHolder childHolder = containingView == null ? null : recyclerView.getChildViewHolder(containingView);
            if (childHolder != null && !childHolder.equals(viewHolder)) {
                // Distance is the smaller of the top-to-top and bottom-to-bottom gaps: for bounds
                // 300 to 400 and a child at 330 to 420 it is min(30, 20) = 20.
                float f2 = Math.min(Math.abs(view.getTop() - verticalBounds.top), Math.abs(view.getBottom() - verticalBounds.bottom));
                // Strict comparisons keep the first of equally near rows and exclude rows exactly
                // at the limit.
                if (f2 < f && f2 < maxDistancePx) {
                    nearestHolder = childHolder;
                    f = f2;
                }
            }
        }
        ViewHolder target = null;
        if (nearestHolder != null) {
            int draggedPosition = viewHolder.getAdapterPosition();
            int targetPosition = nearestHolder.getAdapterPosition();
            ItemAdapter itemAdapter = this.adapter;
            Object item = itemAdapter.getItem(draggedPosition);
            Skill skill2 = item instanceof Skill ? (Skill) item : null;
            Object item2 = itemAdapter.getItem(targetPosition);
            Skill skill3 = item2 instanceof Skill ? (Skill) item2 : null;
            // groupId -1 marks an ungrouped skill; group rows and grouped skills never qualify as
            // targets.
            if (skill2 != null && skill3 != null && skill2.groupId == -1 && skill3.groupId == -1 && skill2.unit.equals(skill3.unit)) {
                target = nearestHolder;
            }
        }
        return target;
    }

    /**
     * Runs when the drop animation ends. It first undoes onChildDraw's lift and translation, then,
     * for a skill drop with pendingBounds, builds a MoveAction or SwapAction, applies it through
     * the fragment, and saves the order of the Ordered rows.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        // The tag holds the elevation saved on the drag's first active frame; clearing it lets the
        // next drag save again.
        Object tag = view.getTag(R.id.previousElevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, ((Float) tag).floatValue());
        }
        view.setTag(R.id.previousElevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setTranslationZ(0.0f);
        VerticalBounds verticalBounds = this.pendingBounds;
        // When no drop bounds were kept, the method stops after the visual reset: no action,
        // timestamp or order save.
        if (verticalBounds == null) {
            return;
        }
        int draggedPosition = viewHolder.getAdapterPosition();
        ItemAdapter itemAdapter = this.adapter;
        Object item = itemAdapter.getItem(draggedPosition);
        Skill skill = item instanceof Skill ? (Skill) item : null;
        BaseAction action;
        if (skill != null) {
            // The row now above the dropped skill decides whether it joins a group.
            Object item2 = itemAdapter.getItem(draggedPosition - 1);
            MeasureUnit measureUnit = skill.unit;
            // group of the row above the dropped skill, if it takes the same unit
            int targetGroupId;
            if (item2 instanceof Skill && ((Skill) item2).groupId != -1 && measureUnit.equals(((Skill) item2).unit)) {
                targetGroupId = ((Skill) item2).groupId;
            } else if (item2 instanceof SkillGroup) {
                SkillGroup skillGroup = (SkillGroup) item2;
                if (measureUnit.equals(skillGroup.unit)) {
                    targetGroupId = skillGroup.id;
                } else {
                    targetGroupId = -1;
                }
            } else {
                targetGroupId = -1;
            }
            // A skill dropped under a same-unit group header or grouped skill joins that group
            // unless it is already in it; e.g. an ungrouped skill under the header of group 7
            // gives MoveAction(skill, 7).
            if (targetGroupId != -1 && targetGroupId != skill.groupId) {
                action = new MoveAction(skill, targetGroupId);
            } else {
                // Otherwise the final bounds pick a nearby ungrouped skill of the same unit; a
                // grouped skill therefore never yields a SwapAction, since findTargetViewHolder
                // requires both to be ungrouped.
                ViewHolder targetHolder = findTargetViewHolder(recyclerView, viewHolder, verticalBounds);
                Skill targetSkill;
                if (targetHolder != null) {
                    Object item3 = itemAdapter.differ.getCurrentList().get(targetHolder.getAdapterPosition());
                    targetSkill = item3 instanceof Skill ? (Skill) item3 : null;
                } else {
                    targetSkill = null;
                }
                if (targetSkill != null) {
                    action = new SwapAction(skill, targetSkill);
                } else {
                    action = null;
                }
            }
        } else {
            action = null;
        }
        CallbackDispatcher callbackDispatcher = this.callback;
        long nanoTime = System.nanoTime();
        SkillsFragment skillsFragment = (SkillsFragment) callbackDispatcher.target;
        // Stamped on every drop with kept bounds, even when no action follows.
        skillsFragment.lastReorderTime = nanoTime;
        if (action instanceof SwapAction) {
            SwapAction swapAction = (SwapAction) action;
            ItemAdapter listAdapter = skillsFragment.listAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            Skill first = swapAction.first;
            Skill second = swapAction.second;
            Object[] pair = {first, second};
            // index of the first row holding either skill
            Iterator iterator = listAdapter.getItems().iterator();
            int firstIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    // -1 when neither skill is in the list.
                    firstIndex = -1;
                    break;
                }
                if (ArraysKt.indexOf(pair, iterator.next()) >= 0) {
                    break;
                }
                firstIndex++;
            }
            String string = skillsFragment.getString(R.string.new_group_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            List list = CollectionsKt.listOf(new Skill[]{first, second});
            SkillGroup skillGroup = new SkillGroup(0, string, list, first.unit, null, -1);
            // endIndex is firstIndex plus the two skills plus one: a first match at 4 gives 7;
            // both indexes go to the insert coroutine.
            int endIndex = list.size() + firstIndex + 1;
            Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(skillsFragment), null, null,
                    new ListItemInsertCoroutine(skillsFragment, swapAction, skillGroup, callbackDispatcher, firstIndex, endIndex, null), 3);
        } else if (action instanceof MoveAction) {
            MoveAction moveAction = (MoveAction) action;
            SkillsViewModel viewModel = skillsFragment.getViewModel();
            Skill movedSkill = moveAction.movedSkill;
            int groupId = moveAction.groupId;
            // The stored skill is moved in the view-model scope while the list rows are updated
            // below, without waiting for it.
            Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                    new GroupMoveCoroutine(viewModel, movedSkill, groupId, null), 3);
            callbackDispatcher.removeSkillItem(movedSkill);
            ItemAdapter listAdapter = skillsFragment.listAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            // list ids of group rows are the group id offset by 1000000
            long groupRowId = groupId + 1000000L;
            FabRecyclerBinding binding = (FabRecyclerBinding) skillsFragment.binding;
            RecyclerView skillsRecyclerView = binding != null ? binding.recyclerView : null;
            // If the group row is not in the list, only the skill row's removal and update through
            // the dispatcher take place.
            int index = listAdapter.indexOfId(groupRowId);
            if (index != -1) {
                ArrayList items = CollectionHelper.toMutableList(listAdapter.getItems());
                Object row = items.get(index);
                SkillGroup skillGroup = row instanceof SkillGroup ? (SkillGroup) row : null;
                if (skillGroup != null) {
                    // The group row is replaced by a copy whose skills list has the moved skill
                    // appended.
                    items.set(index, SkillGroup.copy(skillGroup, 0, CollectionHelper.plus(skillGroup.skills, movedSkill), 59));
                    listAdapter.submitItems(items);
                    if (skillsRecyclerView != null) {
                        // A visible group card is rebound at once with the new member list.
                        ViewHolder groupHolder = skillsRecyclerView.findViewHolderForAdapterPosition(index);
                        if (groupHolder != null) {
                            listAdapter.onBindViewHolder(groupHolder, index);
                        }
                    }
                }
            }
            callbackDispatcher.updateSkillItem(movedSkill, groupId);
        } else if (action != null) {
            // Any other action type throws; this method creates only the two above.
            throw new NoWhenBranchMatchedException();
        }
        ItemAdapter listAdapter = skillsFragment.listAdapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        // Every row implementing Ordered is collected in list order and saved in the view-model
        // scope, whether or not an action ran.
        Iterable items = listAdapter.getItems();
        ArrayList ordered = new ArrayList<>();
        for (Object row : items) {
            if (row instanceof Ordered) {
                ordered.add(row);
            }
        }
        SkillsViewModel viewModel = skillsFragment.getViewModel();
        Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                new SaveOrderCoroutine(viewModel, ordered, null), 3);
    }

    /**
     * Called on each frame of a drag and of the drop animation; keeps currentBounds and the target
     * marking up to date.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        // Only on the first active frame, while no elevation is saved: the row is raised to one
        // above the highest sibling, e.g. siblings at 2 and 4 give 5.
        if (isCurrentlyActive && view.getTag(R.id.previousElevation) == null) {
            float oldElevation = ViewCompat.getElevation(view);
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View view2 = recyclerView.getChildAt(i);
                if (view2 != view) {
                    Float childElevation = Float.valueOf(ViewCompat.getElevation(view2));
                    if (childElevation.floatValue() > maxElevation) {
                        maxElevation = childElevation.floatValue();
                    }
                }
            }
            ViewCompat.setElevation(view, maxElevation + 1.0f);
            view.setTag(R.id.previousElevation, Float.valueOf(oldElevation));
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // getY includes the translation just set, so the bounds follow the dragged position.
        this.currentBounds = new VerticalBounds(view.getY(), view.getY() + view.getHeight());
        // Searched on every frame, including the drop animation frames after release.
        ViewHolder targetHolder = findTargetViewHolder(recyclerView, viewHolder, this.currentBounds);
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewHolder childHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            SkillViewHolder skillViewHolder = childHolder instanceof SkillViewHolder ? (SkillViewHolder) childHolder : null;
            if (skillViewHolder != null) {
                // At most one card gets expanded set, the target's; every other skill card has it
                // cleared and is rebound.
                boolean isTarget = skillViewHolder.equals(targetHolder);
                CardItemBinding cardItemBinding = (CardItemBinding) skillViewHolder.binding;
                cardItemBinding.expanded = isTarget;
                synchronized (cardItemBinding) {
                    cardItemBinding.mDirtyFlags |= 16L;
                }
                cardItemBinding.notifyPropertyChanged(10);
                cardItemBinding.requestRebind();
            }
        }
    }

    /**
     * Rows move up and down; none is swiped. Drags start from a card's handle in editing mode, not
     * from a long press.
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final void onSwiped(ViewHolder viewHolder, int direction) {
    }

    /**
     * On a drop the bounds of the row's last frame are kept for clearView, as the row then animates
     * back into its place.
     */
    @Override
    public final void onSelectedChanged(ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A drag start or any other non-idle state clears the kept bounds.
        this.pendingBounds = actionState == ItemTouchHelper.ACTION_STATE_IDLE ? this.currentBounds : null;
    }

    /**
     * Moves the dragged row to the target's place. A skill whose new row above is neither its group
     * nor a skill of it leaves the group: its row and the group's row change here, the stored skill
     * in the view-model scope.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        ItemAdapter itemAdapter = this.adapter;
        ArrayList items = CollectionHelper.toMutableList(itemAdapter.getItems());
        // Removing and then inserting at to leaves the row at index to: moving 2 to 5 shifts rows
        // 3 to 5 up by one.
        Object row = items.remove(from);
        items.add(to, row);
        itemAdapter.submitItems(items);
        itemAdapter.notifyItemMoved(from, to);
        // Only grouped skills can leave a group here; ungrouped skills only move.
        if (row instanceof Skill && ((Skill) row).groupId != -1) {
            Skill skill = (Skill) row;
            // At the top there is no row above, so a grouped skill moved to index 0 always leaves
            // its group.
            Object above = to > 0 ? items.get(to - 1) : null;
            boolean inGroup = above instanceof SkillGroup ? ((SkillGroup) above).id == skill.groupId
                    : above instanceof Skill && ((Skill) above).groupId == skill.groupId;
            if (!inGroup) {
                items.set(to, Skill.copy(skill, -1, 0x100));
                // With a payload the dragged row keeps its holder, which the drag holds on to.
                itemAdapter.notifyItemChanged(to, Boolean.TRUE);
                // The old group's row is found by its offset id (group id + 1000000); the cast
                // fails for any other row type there.
                int index = itemAdapter.indexOfId(skill.groupId + 1000000L);
                if (index != -1) {
                    SkillGroup group = (SkillGroup) items.get(index);
                    ArrayList skills = new ArrayList<>();
                    // The copy keeps every member except those with the dragged skill's id.
                    for (Object member : group.skills) {
                        if (((Skill) member).id != skill.id) {
                            skills.add(member);
                        }
                    }
                    items.set(index, SkillGroup.copy(group, 0, skills, 1));
                    itemAdapter.notifyItemChanged(index);
                }
                SkillsFragment fragment = (SkillsFragment) this.callback.target;
                // The list skips the store's updates, as after a drop: the two queries it combines
                // answer one at a time, and one answer alone lists the skill twice.
                fragment.lastReorderTime = System.nanoTime();
                SkillsViewModel viewModel = fragment.getViewModel();
                Coroutines.launch(ViewModelKt.getViewModelScope(viewModel), null, null,
                        (scope, continuation) -> SkillsRefreshCoroutineKt.ungroupSkill(viewModel, skill, (Continuation) continuation), 3);
            }
        }
        // Always true, so ItemTouchHelper counts each move as made and continues the drag from the
        // target's position.
        return true;
    }
}
