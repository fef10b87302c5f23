/*
 * Returns 0 for every pair, nulls included, without looking at them.
 */
package chartparts;

import java.util.Comparator;

/**
 * Order in which the centre text's spans are set: as given, since the sort is stable.
 */
public final class SpanComparator implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        return 0;
    }
}
