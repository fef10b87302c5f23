/*
 * Subclasses choose the dialog kind and, per time unit, its title and optional hint string
 * resources.
 */
package base;

import app.chart.TimeUnit;

/**
 * The kind of picker dialog: for a goal (isHours, with a period picker) or for a plain count.
 */
public abstract class UnitBase {
    public abstract boolean isHours();

    /** The hint shown under the title, 0 for none. */
    public int getHintResId(TimeUnit unit) {
        return 0;
    }

    public abstract int getTitleResId(TimeUnit unit);
}
