package app.chartdata;

import chartdata.DataSet;

import java.util.List;

/**
 * Stand-in for the chart library's pie data set (MPAndroidChart's PieDataSet): a selected slice
 * moves selectionShift dp outwards. The value-line settings only matter to values drawn outside
 * the slices, which this stand-in does not draw.
 */
public final class PieDataSet extends DataSet {
    public float selectionShift = 18.0F;
    public int xValuePosition;
    public int yValuePosition;
    /**
     * Unlike the library's defaults, these start at zero or false.
     */
    public int valueLineColor;
    public float valueLineWidth;
    public float valueLinePart1OffsetPercentage;
    public float valueLinePart1Length;
    public float valueLinePart2Length;
    public boolean valueLineVariableLength;

    public PieDataSet(List entries) {
        super(entries);
    }
}
