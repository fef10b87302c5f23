/*
 * equals compares x, dataSetIndex and stackIndex, ignoring y and dataIndex; hashCode uses only x
 * and dataSetIndex.
 */
package highlight;

/**
 * Stand-in for the chart library's selection (MPAndroidChart's Highlight): the selected entry's
 * x and y in data set dataSetIndex.
 */
public final class Highlight {
    public float x;
    public float y;
    public int dataSetIndex;
    public int dataIndex = -1;
    public int stackIndex = -1;

    public Highlight() {
    }

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Highlight && ((Highlight) other).x == x
                && ((Highlight) other).dataSetIndex == dataSetIndex && ((Highlight) other).stackIndex == stackIndex;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) * 31 + dataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight(x=" + x + ", y=" + y + ", dataSetIndex=" + dataSetIndex + ")";
    }
}
