package app.dispatch

import android.view.Window

/**
 * Stand-in: the toolbar action bar's item click listener that CallbackDispatcher's R8-merged menu
 * branch reads (c.b.c is the window callback); no job reaches it.
 */
class H_2(@JvmField val c: ActionBar) {
    class ActionBar(@JvmField val b: Decor)

    class Decor(@JvmField val c: Window.Callback)
}
