package menus;

import android.view.MenuItem;
import android.view.SubMenu;

/**
 * A menu shown by a CascadingPopup: performs its items' actions and tells the popup when it closes.
 */
public class MenuModel {
    /** Keeps the menu open when the performed item opens its submenu. */
    public static final int FLAG_KEEP_OPEN_ON_SUBMENU_OPENED = 4;

    public final CascadingPopup popup;
    /** The submenu the last performed item opened. */
    public SubMenu openedSubMenu;

    public MenuModel(CascadingPopup popup) {
        this.popup = popup;
    }

    public void close(boolean allMenusAreClosing) {
        popup.onCloseMenu(this, allMenusAreClosing);
    }

    /**
     * An enabled item with a submenu opens it; the menu then closes unless flags hold
     * FLAG_KEEP_OPEN_ON_SUBMENU_OPENED. The presenter is not used.
     */
    public boolean performItemAction(MenuItem item, Object presenter, int flags) {
        // A null or disabled item does nothing and keeps the menu open.
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean opened = item.hasSubMenu();
        if (opened) {
            // Set only when a submenu opens; otherwise the earlier one stays.
            openedSubMenu = item.getSubMenu();
        }
        // An item without a submenu always closes every level; with one, the flag decides.
        if (!opened || (flags & FLAG_KEEP_OPEN_ON_SUBMENU_OPENED) == 0) {
            close(true);
        }
        // True only when a submenu opened, even if the menu then closed.
        return opened;
    }
}
