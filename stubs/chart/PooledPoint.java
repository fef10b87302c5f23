package chart;

/**
 * Stand-in for the chart library's poolable base (MPAndroidChart's ObjectPool.Poolable), the
 * type its label anchors are passed as.
 */
public abstract class PooledPoint {
}
