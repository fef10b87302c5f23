/*
 * Serves as one click listener for several screens: kind chooses the action, and source and target
 * hold that action's objects. Kind 0 reads a count from a period picker and passes it to a
 * callback. Kind 1 builds a Goal from a picker and passes it on. Kind 2 forwards the click and
 * then dismisses a snackbar-style bar. Any other kind routes a list-row click to a FastAdapter
 * click hook. source and target are cast to the types the kind expects, so a mismatched pair fails
 * with ClassCastException only when clicked.
 */
package app.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.Iterator;

import app.model.Goal;
import app.picker.PeriodPickerFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 takes the list-row path.
     */
    public final int kind;

    public final Object target;
    public final Object source;

    /**
     * Always builds kind 1, the goal-picker action, with the callback as target.
     */
    public ClickHandler(Function1 callback, PeriodPickerFragment source) {
        this.kind = 1;
        this.target = callback;
        this.source = source;
    }

    /**
     * Takes the source first and the target last, and kind must match the types of that pair.
     */
    public ClickHandler(Object source, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    // kind selects which of the shared click actions runs
    public void onClick(View view) {
        switch(this.kind) {
            case 0:
                PeriodPickerFragment countPicker = (PeriodPickerFragment) this.source;
                long count = countPicker.valueUnit.toLong(countPicker.getBaseValue());
                // Only a positive count reaches the callback; a zero or negative result from
                // toLong drops the click silently.
                if (count > 0) {
                    ((Function1) this.target).invoke(count);
                }
                return;
            case 1:
                PeriodPickerFragment goalPicker = (PeriodPickerFragment) this.source;
                Function1 goalCallback = (Function1) this.target;
                int periodIndex = goalPicker.getPeriodPicker().getValue();
                GoalType[] goalTypes = PeriodPickerFragment.periods;
                // The period picker's value indexes the period table; an index out of range throws.
                // A null slot still invokes the callback, with a null Goal.
                GoalType goalType = goalTypes[periodIndex];
                Goal goal = null;
                if (goalType != null) {
                    // The goal pairs the converted picker value with the chosen period type's
                    // value.
                    Goal chosenGoal = new Goal(goalPicker.valueUnit.toLong(goalPicker.getBaseValue()), goalType.value);
                    goal = chosenGoal;
                }
                goalCallback.invoke(goal);
                return;
            case 2:
                // The target handles the click before the host is dismissed.
                BaseTransientBottomBar clickableHost = (BaseTransientBottomBar) this.source;
                ((View.OnClickListener) this.target).onClick(view);
                clickableHost.dismiss();
                return;
            default:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.source;
                EventHook eventHook = (EventHook) this.target;
                // Fails at once if the hook is null, before any lookup is done.
                Intrinsics.checkNotNullParameter(eventHook, "$this_attachToView");
                View itemView = viewHolder.itemView;
                // The FastAdapter is found through the row view's tag, and a view without that tag
                // ignores the click.
                Object tag = itemView.getTag(com.jalvoto.skillapp.R.id.fastadapter_item_adapter);
                FastAdapter fastAdapter = tag instanceof FastAdapter ? (FastAdapter) tag : null;
                if (fastAdapter != null) {
                    int position = fastAdapter.getHolderAdapterPosition(viewHolder);
                    // -1 marks a holder with no current position, so the click is dropped.
                    if (position == -1) {
                        return;
                    }
                    Object itemTag = itemView.getTag(com.jalvoto.skillapp.R.id.fastadapter_item);
                    // The item bound to the row also comes from a view tag; without one, nothing
                    // happens.
                    IItem stableIdItem = itemTag instanceof IItem ? (IItem) itemTag : null;
                    if (stableIdItem != null) {
                        ClickEventHook listener = (ClickEventHook) eventHook;
                        Intrinsics.checkNotNullExpressionValue(view, "v");
                        // Positions outside the adapter's items give no adapter, and the click is
                        // ignored.
                        IAdapter adapter = fastAdapter.getAdapter(position);
                        if (adapter == null) {
                            return;
                        }
                        Iterator iterator = fastAdapter.getExtensions().iterator();
                        if (iterator.hasNext()) {
                            iterator.next().getClass();
                            throw new ClassCastException();
                        }
                        // The hook receives the clicked view, the row position, the adapter and
                        // the bound item.
                        listener.onClick(view, position, fastAdapter, stableIdItem);
                    }
                }
                return;
        }
    }
}
