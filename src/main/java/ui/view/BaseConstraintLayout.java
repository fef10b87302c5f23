package ui.view;

import Q.r_2;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements r_2 {

    public static final int DEFAULT_STATE = 0x0;

    /**
     * Subclasses get no Context or AttributeSet from this constructor.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
