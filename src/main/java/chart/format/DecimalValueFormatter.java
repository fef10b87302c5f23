/*
 * Formats float values through a public DecimalFormat, which must be assigned before format is
 * called because nothing here sets it.
 */
package chart.format;

import java.text.DecimalFormat;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class DecimalValueFormatter
        extends
        ValueFormatter {

    public DecimalFormat formatter;

    public int decimals;

    @Override
    public final String format(float value) {
        // A null formatter makes this throw a NullPointerException.
        return formatter.format(value);
    }
}
