package chart;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * Stand-in for the chart library's object pool (MPAndroidChart's ObjectPool): hands out recycled
 * instances, or new ones from the factory when none are left.
 */
public final class ObjectPool<T> {
    private final ArrayDeque<T> free = new ArrayDeque<>();
    private final Supplier<T> factory;

    public ObjectPool(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized T get() {
        T item = free.poll();
        return item != null ? item : factory.get();
    }

    public synchronized void recycle(T item) {
        // Unlike the library's pool, a twice-recycled instance is not refused.
        free.push(item);
    }
}
