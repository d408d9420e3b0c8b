package menus;

import android.widget.PopupWindow;

/**
 * One level of a cascading menu: the window that shows a menu.
 */
public final class MenuLevel {
    public final PopupWindow window;
    /**
     * Matched by identity when a menu closes.
     */
    public final MenuModel menu;

    public MenuLevel(PopupWindow window, MenuModel menu) {
        this.window = window;
        this.menu = menu;
    }
}
