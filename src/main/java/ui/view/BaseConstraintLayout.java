package ui.view;

import androidx.core.view.NestedScrollingParent3;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {

    public static final int DEFAULT_STATE = 0x0;

    /**
     * Subclasses get no Context or AttributeSet from this constructor.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
