package chart.format;

/**
 * Turns a float value into display text.
 */
public abstract
class ValueFormatter {

    /**
     * Each subclass decides how a chart value becomes the text shown for it.
     */
    public abstract String format(float value);
}
