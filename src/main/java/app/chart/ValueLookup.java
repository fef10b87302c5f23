package app.chart;

/**
 * Adds no behaviour of its own and passes the item array straight to the superclass.
 */
public final class ValueLookup extends K2.z_2 {
    public ValueLookup(K2.A_2[] items) {
        super(items);
    }
}
