package chart;

/**
 * Stand-in for the chart library's pooled float point (MPAndroidChart's MPPointF).
 */
public final class PointF2 extends PooledPoint {
    public static final ObjectPool<PointF2> POOL = new ObjectPool<>(PointF2::new);

    public float x;
    public float y;

    public static PointF2 getInstance(float x, float y) {
        PointF2 point = POOL.get();
        point.x = x;
        point.y = y;
        return point;
    }
}
