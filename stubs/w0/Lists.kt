package w0

/*
 * Stand-ins: recyclerview's ListUpdateCallback and an adapter's observer list under their short
 * names, for CallbackDispatcher's R8-merged list-update branches; no job reaches them.
 */

/** ListUpdateCallback: f is onRemoved, h onInserted, i onMoved, l onChanged. */
interface N_2 {
    fun f(position: Int, count: Int)

    fun h(position: Int, count: Int)

    fun i(fromPosition: Int, toPosition: Int)

    fun l(position: Int, count: Int, payload: Any?)
}

/** An adapter whose observers (a) hear f removed, e inserted, c moved and d changed ranges. */
class T_2(@JvmField val a: Observers) {
    /**
     * These do nothing here; recyclerview's observable passes each change to its registered
     * observers.
     */
    open class Observers {
        open fun f(position: Int, count: Int) {}

        open fun e(position: Int, count: Int) {}

        open fun c(fromPosition: Int, toPosition: Int) {}

        open fun d(position: Int, count: Int, payload: Any?) {}
    }
}
