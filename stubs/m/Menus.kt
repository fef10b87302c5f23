package m

import android.os.Handler
import android.view.MenuItem

/*
 * Stand-ins: appcompat's menu internals (MenuBuilder, SubMenuBuilder, MenuItemImpl, the cascading
 * popup and its callbacks) under their short names, with only the members CallbackDispatcher's
 * R8-merged library branches touch. Their fields are not public in appcompat; no job reaches these
 * branches.
 */

/** MenuBuilder: k is getRootMenu, c is close. */
open class m_2 {
    /**
     * Gives this menu even for an E_2, which doesn't override it, while appcompat's submenu gives
     * its parent's root menu.
     */
    open fun k(): m_2 = this

    open fun c(closeAllMenus: Boolean) {}
}

/** SubMenuBuilder: z is the parent menu, A the item that opens it. */
class E_2(@JvmField val z: m_2, @JvmField val A: o_2) : m_2()

/** MenuItemImpl: a is the item id. */
class o_2(@JvmField val a: Int)

/** CascadingMenuInfo: b is its menu. */
class f_2(@JvmField val b: m_2)

/** CascadingMenuPopup: h is the submenu hover handler, j the menus shown. */
class g_2(@JvmField val h: Handler, @JvmField val j: List<f_2>)

/** The hover runnable the cascading popup posts. */
class e_2(val owner: Any?, val next: f_2?, val item: o_2?, val menu: m_2) : Runnable {
    override fun run() {}
}

/** MenuPresenter.Callback: b is onCloseMenu, c onOpenSubMenu. */
interface x_2 {
    fun b(menu: m_2, allMenusAreClosing: Boolean)

    fun c(subMenu: m_2): Boolean
}

/** MenuBuilder.Callback: e is onMenuItemSelected, o onMenuModeChange. */
interface k_2 {
    fun e(menu: m_2, item: MenuItem): Boolean

    fun o(menu: m_2)
}
