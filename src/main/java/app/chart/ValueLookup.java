/*
 * Passes the given value sources unchanged to the EnumLookup base and adds no behaviour.
 */
package app.chart;

public final class ValueLookup extends app.stats.EnumLookup {
    public ValueLookup(app.stats.ValueSource[] items) {
        super(items);
    }
}
