/*
 * Keeps up to a fixed number of reusable instances in an array used as a stack, so acquire returns
 * the most recently released one.
 */
package app.pool

class SimpleObjectPool<T : Any> {
    private val elements: Array<Any?>
    private var size: Int

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.size = 0
        this.elements = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        this.size = 0
        this.elements = arrayOfNulls(256)
    }

    fun acquire(): T? {
        if (size <= 0) return null
        // Decrementing first makes size the index of the top element, and clearing the slot drops
        // the pool's reference.
        size--
        val instance = elements[size] as T
        elements[size] = null
        return instance
    }

    fun release(instance: T) {
        // When the pool is full, the instance is silently not kept.
        if (size < elements.size) {
            elements[size] = instance
            size++
        }
    }

    fun tryRelease(instance: T): Boolean {
        // The identity scan makes this O(size), and it returns false only when the pool is full.
        for (i in 0 until size) {
            if (elements[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }
}
