package k1;

/**
 * Stand-in: the chart library's ObjectPool: create makes a pool of instances like the prototype
 * (capacity left to the stand-in), get takes one, recycle gives one back; replenishPercentage is
 * the replenish percentage. Hands on to chart.ObjectPool.
 */
public final class ObjectPool {
    public float replenishPercentage;
    private final chart.ObjectPool<e_2> pool;

    private ObjectPool(e_2 prototype) {
        pool = new chart.ObjectPool<>(prototype::a);
    }

    public static ObjectPool create(int capacity, e_2 prototype) {
        return new ObjectPool(prototype);
    }

    public e_2 get() {
        return pool.get();
    }

    public void recycle(e_2 object) {
        pool.recycle(object);
    }
}
