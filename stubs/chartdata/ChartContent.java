package chartdata;

import data.Entry;

import java.util.List;

/**
 * Stand-in for the chart library's chart data (MPAndroidChart's ChartData): its data sets and the
 * bounds of their values, found by calcMinMax.
 */
public abstract class ChartContent {
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    public float leftAxisMax = -Float.MAX_VALUE;
    public float leftAxisMin = Float.MAX_VALUE;
    public float rightAxisMax = -Float.MAX_VALUE;
    public float rightAxisMin = Float.MAX_VALUE;
    public List dataSets;

    public void calcMinMax() {
        // Unlike the library, old bounds are not reset, so repeat calls keep them.
        for (Object set : dataSets) {
            for (Entry entry : ((DataSet) set).entries) {
                yMax = Math.max(yMax, entry.y);
                yMin = Math.min(yMin, entry.y);
                xMax = Math.max(xMax, entry.x);
                xMin = Math.min(xMin, entry.x);
            }
        }
        // The library splits these by each set's axis.
        leftAxisMax = rightAxisMax = yMax;
        leftAxisMin = rightAxisMin = yMin;
    }

    public DataSet getDataSet(int index) {
        return (DataSet) dataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (Object set : dataSets) {
            count += ((DataSet) set).getEntryCount();
        }
        return count;
    }
}
