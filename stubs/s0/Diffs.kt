package s0

/*
 * Stand-ins: the async list differ's update callbacks that CallbackDispatcher's R8-merged kind 17
 * forwards through; no job reaches them.
 */

/** a_3 is the differ's callback, whose target is the d_2 below. */
class c_2(@JvmField val a_3: Callback) {
    class Callback(@JvmField val target: Any?)
}

class d_2(@JvmField val c: Any?)
