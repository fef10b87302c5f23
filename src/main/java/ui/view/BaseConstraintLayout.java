/*
 * An abstract ConstraintLayout that declares NestedScrollingParent3, so concrete subclasses must
 * supply the nested-scrolling callbacks that ConstraintLayout lacks. Its constructor only forwards
 * the context and attributes.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.NestedScrollingParent3;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {

    public static final int DEFAULT_STATE = 0x0;

    /**
     * Subclasses pass on their Context and AttributeSet.
     */
    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
