package n

/*
 * Stand-ins: appcompat widget internals under their short names, with only the members
 * CallbackDispatcher's R8-merged library branches touch (appcompat keeps them package-private).
 * No job reaches these branches.
 */

/** MenuItemHoverListener: g is onItemHoverEnter, m onItemHoverExit. */
interface G0_2 {
    fun g(menu: m.m_2, item: m.o_2?)

    fun m(menu: m.m_2, item: m.o_2)
}

/** ActionMenuPresenter: g is its callback, e its menu, A the open submenu's id. */
class k_2(@JvmField var g: m.x_2?, @JvmField val e: m.m_2?) {
    @JvmField
    var A: Int = 0
}

/** ActionMenuView's listener fields: C its item click listener, x its menu builder callback. */
class ActionMenuViewState(@JvmField val C: Any?, @JvmField val x: m.k_2?)

/** Toolbar's item click listener: c is its toolbar. */
class g1_2(@JvmField val c: Toolbar) {
    /** Toolbar: I holds the menu providers in b, K is the item click listener. */
    class Toolbar(@JvmField val I: MenuHost, @JvmField val K: Any?)

    class MenuHost(@JvmField val b: List<Any?>)
}
