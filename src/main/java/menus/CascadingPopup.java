package menus;

import java.util.ArrayList;

/**
 * A menu whose submenus open in windows of their own, one level each, the deepest last.
 */
public class CascadingPopup {
    public final ArrayList<MenuLevel> levels = new ArrayList<>();
    /** While set, closed levels vanish without their exit animation. */
    public boolean closingImmediately;

    /**
     * Dismisses the closed menu's level and every deeper one; all of them when all menus close.
     */
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        int index = -1;
        // Keeps scanning, so a menu at several levels matches its deepest one.
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).menu == menu) {
                index = i;
            }
        }
        if (index < 0) {
            return;
        }
        int first = allMenusAreClosing ? 0 : index;
        // Deepest first, so each removal leaves the indexes still to visit unchanged.
        for (int i = levels.size() - 1; i >= first; i--) {
            MenuLevel level = levels.remove(i);
            if (closingImmediately) {
                // Style 0 drops the exit animation so the window vanishes at once.
                level.window.setAnimationStyle(0);
            }
            level.window.dismiss();
        }
    }
}
