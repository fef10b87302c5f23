package d2

import android.view.View

/**
 * Stand-in: the state Material's SwipeDismissBehavior keeps package-private (e the swipe
 * direction, b the dismiss listener, whose a is onDismiss), for CallbackDispatcher's R8-merged
 * dismiss branch; no job reaches it.
 */
class SwipeDismissState(@JvmField val e: Int, @JvmField val b: Listener?) {
    fun canSwipeDismissView(view: View): Boolean = true

    fun interface Listener {
        fun a(view: View)
    }
}
