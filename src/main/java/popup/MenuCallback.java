package popup;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import app.events.tasks.ServiceTask;
import menus.CascadingPopup;
import menus.MenuLevel;
import menus.MenuModel;

/**
 * Follows the pointer over a cascading menu's items.
 */
public final class MenuCallback {
    public final CascadingPopup owner;
    /**
     * Bound to the main Looper, so the posted task runs there whatever thread reports the hover.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MenuCallback(CascadingPopup owner) {
        this.owner = owner;
    }

    /**
     * Entering an item of a menu closes the level below that menu and opens the item's submenu,
     * on the main thread (ServiceTask kind 9).
     */
    public void onItemHoverEnter(MenuModel menu, MenuItem item) {
        MenuLevel deeper = null;
        // Stops before the last level, which has nothing below it. If menu is last or absent,
        // deeper stays null. A later match overwrites an earlier one.
        for (int i = 0; i < owner.levels.size() - 1; i++) {
            if (owner.levels.get(i).menu == menu) {
                deeper = owner.levels.get(i + 1);
            }
        }
        handler.post(new ServiceTask(this, deeper, item, menu, 9));
    }
}
