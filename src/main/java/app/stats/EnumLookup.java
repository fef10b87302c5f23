/*
 * Looks up a ValueSource by the value it reports, scanning an array held in values.
 */
package app.stats;

import chart.ViewPortHandler;

import kotlin.jvm.internal.Intrinsics;

import text.Messages;

public abstract class EnumLookup {
    /**
     * Holds either the ValueSource array or a ViewPortHandler; find works only when it holds the
     * array.
     */
    public final Object values;

    public EnumLookup(ValueSource[] values) {
        Intrinsics.checkNotNullParameter(values, "enumValues");
        this.values = values;
    }

    public EnumLookup(ViewPortHandler chartViewport) {
        this.values = chartViewport;
    }

    /**
     * A linear scan returns the first entry whose get() equals key; no match throws
     * IllegalArgumentException.
     */
    public ValueSource find(Object key) {
        ValueSource[] entries = (ValueSource[]) values;
        ValueSource entry = null;
        for (ValueSource candidate : entries) {
            if (Intrinsics.areEqual(candidate.get(), key)) {
                entry = candidate;
                break;
            }
        }
        if (entry == null) {
            throw new IllegalArgumentException(Messages.withValue(key, "Unknown enum value: "));
        }
        return entry;
    }
}
