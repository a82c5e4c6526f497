package app.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import widget.PopupListView;

/**
 * A popup showing a menu and, after it, each submenu opened from it; showingMenus runs from the
 * root menu to the deepest open submenu.
 */
public class CascadingPopup implements MenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<SubmenuInfo> showingMenus = new ArrayList<>();
    private final MenuModel menu;
    private final PopupListView presenter;

    public CascadingPopup(Context context, MenuModel menu) {
        this.menu = menu;
        this.presenter = new PopupListView(context);
    }

    @Override
    public void open() {
        // A second open while any menu is showing does nothing, so the root is never added twice.
        if (showingMenus.isEmpty()) {
            show(menu);
        }
    }

    @Override
    public boolean isShowing() {
        return !showingMenus.isEmpty();
    }

    @Override
    public void dismiss() {
        // A null token removes every pending callback and message on this handler, so nothing
        // queued here runs after dismiss.
        handler.removeCallbacksAndMessages(null);
        showingMenus.clear();
    }

    @Override
    public PopupListView getPresenter() {
        return presenter;
    }

    public void show(MenuModel submenu) {
        showingMenus.add(new SubmenuInfo(submenu));
    }

    // Closes the menu and every submenu opened below it.
    public void close(MenuModel submenu) {
        // Menus are matched by identity. Closing a menu that is not showing changes nothing.
        // Closing the root empties the list, so isShowing turns false.
        for (int i = 0; i < showingMenus.size(); i++) {
            if (showingMenus.get(i).menu == submenu) {
                showingMenus.subList(i, showingMenus.size()).clear();
                return;
            }
        }
    }
}
