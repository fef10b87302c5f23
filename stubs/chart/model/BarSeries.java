package chart.model;

import chartdata.DataSet;

import java.util.List;

/**
 * Stand-in for the chart library's bar data set (MPAndroidChart's BarDataSet): color is the
 * colour of a highlighted bar, shadowAlpha its alpha.
 */
public final class BarSeries extends DataSet {
    public int color;
    public int barShadowColor;
    public int borderColor;
    public int shadowColor;
    /**
     * Here 0; the library's default is 120.
     */
    public int shadowAlpha;
    public String[] stackLabels;

    public BarSeries(List entries) {
        super(entries);
    }
}
