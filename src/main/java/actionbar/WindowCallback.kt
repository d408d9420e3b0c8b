package actionbar

import menus.MenuModel

/** The window's host (its activity), told when a panel's menu opens or closes. */
interface WindowCallback {
    /**
     * Called when a panel's menu opens; featureId names the panel.
     */
    fun onMenuOpened(featureId: Int, menu: MenuModel): Boolean

    /**
     * Called once a panel's menu has closed; featureId names which panel.
     */
    fun onPanelClosed(featureId: Int, menu: MenuModel)
}
