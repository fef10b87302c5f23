package chart;

/**
 * Stand-in for the chart library's pooled double point (MPAndroidChart's MPPointD).
 */
public final class PointD extends PooledPoint {
    public static final ObjectPool<PointD> POOL = new ObjectPool<>(PointD::new);

    public double x;
    public double y;

    public static void recycle(PointD point) {
        POOL.recycle(point);
    }
}
