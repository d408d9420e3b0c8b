package menu

import menus.MenuModel

/** Told when a menu closes or opens a submenu. */
interface MenuCallback {
    fun onCloseMenu(menu: MenuModel, closing: Boolean)

    /**
     * Returns whether the callback handled the submenu opening.
     */
    fun onOpenSubMenu(menu: MenuModel): Boolean
}
