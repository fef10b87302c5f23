package app.chart;

import android.util.SparseArray;
import android.view.View;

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
                long l = periodPickerFragment2.source.get(periodPickerFragment2.getBaseValue());
                if (l > 0) {
                    Long l1 = l;
                    ((Function1) this.target).invoke(l1);
                }
                return;
            case 1:
                PeriodPickerFragment periodPickerFragment1 = (PeriodPickerFragment) this.source;
                Function1 resultCallback1 = (Function1) this.target;
                int i = periodPickerFragment1.getFirstPickerValue().getValue();
                GoalType[] pg = PeriodPickerFragment.periods;
                // The first picker's value indexes the period table; an index out of range throws.
                // A null slot still invokes the callback, with a null Goal.
                GoalType pg1 = pg[i];
                Goal goal = null;
                if (pg1 != null) {
                    Goal goal1 = new Goal(periodPickerFragment1.source.get(periodPickerFragment1.getBaseValue()), pg1.value);
                    goal = goal1;
                }
                resultCallback1.invoke(goal);
                return;
            case 2:
                // The target handles the click before a(1) is called on the host.
                P1.i_2 clickableHost = (P1.j_2) this.source;
                ((R1.a_2) this.target).onClick(view);
                clickableHost.a(1);
                return;
            default:
                w0.r0_2 viewHolder = (w0.r0_2) this.source;
                g2.a_2 viewAttachment = (g2.a_2) this.target;
                Intrinsics.checkNotNullParameter(viewAttachment, "$this_attachToView");
                View itemView = viewHolder.a;
                // If either item-view tag is missing or of another type, the click does nothing.
                Object tag = itemView.getTag(2131296486);
                d2.d_2 tagHolder1 = tag instanceof d2.d_2 ? (d2.d_2) tag : null;
                if (tagHolder1 != null) {
                    int position = viewHolder.d();
                    // A position of -1 stops handling before any lookup.
                    if (position == -1) {
                        return;
                    }
                    Object tag1 = itemView.getTag(2131296485);
                    f2.a_2 stableIdItem = tag1 instanceof f2.a_2 ? (f2.a_2) tag1 : null;
                    if (stableIdItem != null) {
                        d2.a_2 listener = (d2.a_2) viewAttachment;
                        Intrinsics.checkNotNullExpressionValue(view, "v");
                        e2.a_2 itemView1 = null;
                        // Positions outside 0 up to g leave the item null, and the click is
                        // ignored.
                        if (position >= 0 && position < tagHolder1.g) {
                            tagHolder1.k.getClass();
                            SparseArray sparseArray = tagHolder1.f;
                            // When the key is absent, indexOfKey returns -(insertion point) - 1,
                            // and ~index - 1 picks the entry just below. For example, with keys 0
                            // and 10, position 4 gives -2, then 1 - 1 = 0, which is the entry at
                            // key 0.
                            int index = sparseArray.indexOfKey(position);
                            if (index < 0) {
                                index = ~index - 1;
                            }
                            itemView1 = (e2.a_2) sparseArray.valueAt(index);
                        }
                        if (itemView1 == null) {
                            return;
                        }
                        t.b_2 iterator = (t.b_2) ((t.e_2) tagHolder1.i.values()).iterator();
                        if (iterator.hasNext()) {
                            iterator.next().getClass();
                            throw new ClassCastException();
                        }
                    }
                }
                return;
        }
    }
}
