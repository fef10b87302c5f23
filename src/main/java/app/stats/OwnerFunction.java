/*
 * Three Unit callbacks bound to an ItemEditFragment, chosen by kind. Kind 0 shows the editor if
 * the view still exists, and kind 1 navigates up. Any other kind opens a goal picker for the
 * skill's time unit. The picker starts with the current goal, converted from its UI form, and
 * reports the chosen goal back to the view model.
 */
package app.stats;

import app.chart.TimeUnit;
import app.chart.UiGoal;
import app.databinding.BoundViewHolder;
import androidx.lifecycle.LiveData;

import androidx.fragment.app.FragmentManager;

import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mappers.GoalMapper;

public final class OwnerFunction implements Function1 {
    public final int kind;
    public final ItemEditFragment owner;

    public OwnerFunction(ItemEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Unit unit = (Unit) obj;
                ItemEditFragment itemEditFragment = this.owner;
                BoundViewHolder boundViewHolder = itemEditFragment.binding;
                // This is skipped when the view is destroyed and binding is null.
                if (boundViewHolder != null) {
                    itemEditFragment.showEditor(boundViewHolder);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Unit unit2 = (Unit) obj;
                NavHostFragment.findNavController(this.owner).navigateUp();
                return Unit.INSTANCE;
            }
            default: {
                Unit unit3 = (Unit) obj;
                final ItemEditFragment itemEditFragment = this.owner;
                // skillTimeUnit and uiGoal each hold a LiveData, so each is unwrapped twice. The
                // time unit must already be loaded, or checkNotNull throws.
                Object value = ((LiveData) itemEditFragment.getViewModel().skillTimeUnit.getValue()).getValue();
                Intrinsics.checkNotNull(value);
                TimeUnit timeUnit = (TimeUnit) value;
                // The picker is hosted in this fragment's child fragment manager.
                FragmentManager childFragmentManager = itemEditFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // A missing UI goal opens the picker with null instead of a converted goal.
                UiGoal uiGoal = (UiGoal) ((LiveData) itemEditFragment.getViewModel().uiGoal.getValue()).getValue();
                // The picked goal goes to CallbackFunction kind 0, which stores it in the view
                // model's goalState.
                timeUnit.showGoalPicker(childFragmentManager, uiGoal != null ? GoalMapper.toGoal(uiGoal) : null,
                        new CallbackFunction(1, itemEditFragment.getViewModel(), StatsViewModel.class, "setGoal", "setGoal(Lcom/jalvoto/skillapp/domain/model/Goal;)V", 0, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
