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

/**
 * One listener for several click actions. Kind picks the action and the casts applied to source
 * and target, so arguments that don't fit the kind throw ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public final Object target;
    public final Object source;

    /**
     * Sets kind 1, where target is the callback that receives a Goal or null.
     */
    public ClickHandler(Function1 callback, PeriodPickerFragment source) {
        this.kind = 1;
        this.target = callback;
        this.source = source;
    }

    public ClickHandler(Object source, int kind, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    // kind selects which of the shared click actions runs
    public void onClick(View view) {
        switch(this.kind) {
            case 0:
                PeriodPickerFragment periodPickerFragment2 = (PeriodPickerFragment) this.source;
                // The callback runs only for a positive value, so zero or negative selections are
                // dropped without notice.
                long l = periodPickerFragment2.valueUnit.toLong(periodPickerFragment2.getBaseValue());
                if (l > 0) {
                    Long l1 = l;
                    ((Function1) this.target).invoke(l1);
                }
                return;
            case 1:
                PeriodPickerFragment periodPickerFragment1 = (PeriodPickerFragment) this.source;
                Function1 resultCallback1 = (Function1) this.target;
                int i = periodPickerFragment1.getPeriodPicker().getValue();
                GoalType[] pg = PeriodPickerFragment.periods;
                // The period picker's value indexes the period table; an index out of range throws.
                // A null slot still invokes the callback, with a null Goal.
                GoalType pg1 = pg[i];
                Goal goal = null;
                if (pg1 != null) {
                    Goal goal1 = new Goal(periodPickerFragment1.valueUnit.toLong(periodPickerFragment1.getBaseValue()), pg1.value);
                    goal = goal1;
                }
                resultCallback1.invoke(goal);
                return;
            case 2:
                // The target handles the click before the host is dismissed.
                BaseTransientBottomBar clickableHost = (BaseTransientBottomBar) this.source;
                ((View.OnClickListener) this.target).onClick(view);
                clickableHost.dismiss();
                return;
            default:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.source;
                EventHook viewAttachment = (EventHook) this.target;
                Intrinsics.checkNotNullParameter(viewAttachment, "$this_attachToView");
                View itemView = viewHolder.itemView;
                // If either item-view tag is missing or of another type, the click does nothing.
                Object tag = itemView.getTag(2131296486);
                FastAdapter tagHolder1 = tag instanceof FastAdapter ? (FastAdapter) tag : null;
                if (tagHolder1 != null) {
                    int position = tagHolder1.getHolderAdapterPosition(viewHolder);
                    // A position of -1 stops handling before any lookup.
                    if (position == -1) {
                        return;
                    }
                    Object tag1 = itemView.getTag(2131296485);
                    IItem stableIdItem = tag1 instanceof IItem ? (IItem) tag1 : null;
                    if (stableIdItem != null) {
                        ClickEventHook listener = (ClickEventHook) viewAttachment;
                        Intrinsics.checkNotNullExpressionValue(view, "v");
                        // Positions outside the adapter's items give no adapter, and the click is
                        // ignored.
                        IAdapter itemView1 = tagHolder1.getAdapter(position);
                        if (itemView1 == null) {
                            return;
                        }
                        Iterator iterator = tagHolder1.getExtensions().iterator();
                        if (iterator.hasNext()) {
                            iterator.next().getClass();
                            throw new ClassCastException();
                        }
                        listener.onClick(view, position, tagHolder1, stableIdItem);
                    }
                }
                return;
        }
    }
}
