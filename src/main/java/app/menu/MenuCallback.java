package app.menu;

import android.view.MenuItem;

/**
 * Receives a menu's events: opened or changed, an item selected, and a request to hide it.
 */
public interface MenuCallback {

    /**
     * The menu passed is the one that opened or changed.
     */
    void dispatchMenuEvent(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void hideMenu();
}
