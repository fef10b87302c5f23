package d2

import android.view.View

/**
 * Stand-in: Material's swipe-to-dismiss accessibility command under its short name (a dismisses
 * the view). Only CallbackDispatcher's R8-merged library branch implements it; no job reaches it.
 */
interface e_2 {
    fun a(view: View): Boolean
}
