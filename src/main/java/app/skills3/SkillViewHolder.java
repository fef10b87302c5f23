/*
 * Card view holder that ties a skill's SkillsStateHolder, taken from the binding, to three
 * one-shot event streams. Drag-start and open-skill events go to SkillCallback instances, and
 * added records go to the snackbar helper. Each observer is registered against the owner returned
 * by requireState(). getGroupId reports the bound skill's group, and setSelectable pushes a
 * selection flag into the data binding.
 */
package app.skills3;

import kotlin.jvm.internal.Intrinsics;

import app.layout.AbstractItemHolder;

import ui.decoration.GroupedViewHolder;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;

import app.model.Skill;

import app.ui.binding.CardActionsBinding;
import app.ui.binding.CardItemBinding;

import T2.SingleLiveEvent;

import observers.CallbackObserver;

import app.util.SnackbarHelper;

import app.stats.MenuFragment;

public final class SkillViewHolder extends AbstractItemHolder implements GroupedViewHolder {
    public final CardActionsBinding binding;
    public final SkillsStateHolder stateHolder;

    public SkillViewHolder(final CardActionsBinding binding, SnackbarHelper recordUtil, MenuFragment fragment) {
        super(binding);
        Intrinsics.checkNotNullParameter(recordUtil, "recordUtil");
        this.binding = binding;
        SkillsStateHolder skillsStateHolder = binding.state;
        // The binding must already carry its state holder; a null state fails here, before any
        // observer is attached.
        Intrinsics.checkNotNull(skillsStateHolder);
        this.stateHolder = skillsStateHolder;
        LifecycleOwner dragOwner = requireState();
        SkillCallback dragCallback = new SkillCallback(fragment, this, 0);
        CallbackObserver dragObserver = new CallbackObserver(dragCallback, 2);
        // dragStartEvent goes to kind 0 (drag start); openSkillEvent goes to kind 1 (open the skill).
        skillsStateHolder.dragStartEvent.observe(dragOwner, dragObserver);
        SingleLiveEvent openSkillEvents = skillsStateHolder.openSkillEvent;
        LifecycleOwner openSkillOwner = requireState();
        SkillCallback openSkillCallback = new SkillCallback(fragment, this, 1);
        openSkillEvents.observe(openSkillOwner, new CallbackObserver(openSkillCallback, 2));
        SingleLiveEvent recordEvents = skillsStateHolder.recordsAdded;
        LifecycleOwner recordsOwner = requireState();
        // Casts the event payload to a List and shows it through the snackbar helper.
        Function1 recordsCallback = records -> { recordUtil.showRecordsSnackbar((java.util.List) records); return kotlin.Unit.INSTANCE; };
        recordEvents.observe(recordsOwner, new CallbackObserver(recordsCallback, 2));
    }

    @Override
    public final int getGroupId() {
        // While no skill is set, as right after SkillsStateHolder starts with null, this yields
        // -1.
        Skill skill = this.stateHolder.state.getValue();
        if (skill != null) {
            return skill.groupId;
        }
        return -1;
    }

    public final void setSelectable(boolean selectable) {
        // The cast requires the binding to be a CardItemBinding.
        CardItemBinding itemBinding = (CardItemBinding) this.binding;
        itemBinding.selected = selectable;
        synchronized (itemBinding) {
            // The dirty bit is set under the binding's lock; the property change is then announced
            // and a rebind requested, so the new selected value reaches the views.
            itemBinding.mDirtyFlags |= 32;
        }
        itemBinding.notifyPropertyChanged(11);
        itemBinding.requestRebind();
    }
}
