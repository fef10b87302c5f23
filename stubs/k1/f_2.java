package k1;

/**
 * Stand-in: the chart library's ObjectPool under its short names: a makes a pool of instances
 * like the prototype (capacity left to the stand-in), b takes one, c gives one back; f is the
 * replenish percentage. Hands on to chart.ObjectPool.
 */
public final class f_2 {
    public float f;
    private final chart.ObjectPool<e_2> pool;

    private f_2(e_2 prototype) {
        pool = new chart.ObjectPool<>(prototype::a);
    }

    public static f_2 a(int capacity, e_2 prototype) {
        return new f_2(prototype);
    }

    public e_2 b() {
        return pool.get();
    }

    public void c(e_2 object) {
        pool.recycle(object);
    }
}
