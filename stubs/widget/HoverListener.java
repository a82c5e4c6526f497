// Stand-in for AppCompat's menu-item hover listener: told when the pointer enters or leaves a menu entry.
package widget;

import android.view.MenuItem;

import app.menu.MenuEntry;
import app.menu.MenuModel;

public interface HoverListener {
    void postDelayedUpdate(MenuModel menu, MenuEntry item);

    void cancelPending(MenuModel menu, MenuItem item);
}
