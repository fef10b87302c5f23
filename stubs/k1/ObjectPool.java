package k1;

/**
 * Stand-in: the chart library's ObjectPool: create makes a pool of instances like the prototype
 * (capacity left to the stand-in), get takes one, recycle gives one back; replenishPercentage is
 * the replenish percentage. Hands on to chart.ObjectPool.
 */
public final class ObjectPool {
    public float replenishPercentage;
    private final chart.ObjectPool<Poolable> pool;

    private ObjectPool(Poolable prototype) {
        pool = new chart.ObjectPool<>(prototype::a);
    }

    public static ObjectPool create(int capacity, Poolable prototype) {
        // capacity is ignored here, while the chart library's pool is sized by it.
        return new ObjectPool(prototype);
    }

    public Poolable get() {
        return pool.get();
    }

    public void recycle(Poolable object) {
        pool.recycle(object);
    }
}
