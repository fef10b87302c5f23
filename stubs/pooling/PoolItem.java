package pooling;

import chart.ObjectPool;

/**
 * Stand-in for the chart library's shared pooled item.
 */
public final class PoolItem extends PoolItemBase {
    public static final ObjectPool<PoolItem> pool = new ObjectPool<>(PoolItem::new);
}
