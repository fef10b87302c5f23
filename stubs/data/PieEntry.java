package data;

/**
 * Stand-in for the chart library's pie slice value (MPAndroidChart's PieEntry): the value is y,
 * the label names the slice in the legend.
 */
public class PieEntry extends Entry {
    public final String label;

    public PieEntry(float value, String label) {
        super(0.0F, value);
        this.label = label;
    }
}
