package chartdata;

import android.graphics.Typeface;

import chart.format.ValueFormatter;

import data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's data set base (MPAndroidChart's BaseDataSet and DataSet): the
 * entries, the colours they are drawn in (repeated when fewer than the entries), and how their
 * values are written: colorList holds the value text colours.
 */
public abstract class DataSet {
    public final List<Entry> entries;
    /**
     * The library starts with one default colour; here the list starts empty.
     */
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<Integer> colorList = new ArrayList<>();
    public float valueTextSize = 17.0F;
    public ValueFormatter valueFormatter;
    public Typeface valueTypeface;
    public boolean drawValues = true;

    public DataSet(List entries) {
        this.entries = entries;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public int getEntryCount() {
        return entries.size();
    }
}
