package k1;

/**
 * Stand-in: the chart library's ObjectPool, its members under short names: a makes a pool of
 * instances like the prototype (capacity left to the stand-in), b takes one, c gives one back; f
 * is the replenish percentage. Hands on to chart.ObjectPool.
 */
public final class ObjectPool {
    public float f;
    private final chart.ObjectPool<Poolable> pool;

    private ObjectPool(Poolable prototype) {
        pool = new chart.ObjectPool<>(prototype::a);
    }

    public static ObjectPool a(int capacity, Poolable prototype) {
        return new ObjectPool(prototype);
    }

    public Poolable b() {
        return pool.get();
    }

    public void c(Poolable object) {
        pool.recycle(object);
    }
}
