/*
 * Holds a menu's entries in insertion order; add builds each entry, appends it and returns it so
 * callers can adjust it.
 */
package app.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu: its entries in order.
 */
public class MenuModel {
    public final List<MenuEntry> items = new ArrayList<>();

    public MenuEntry add(String title, MenuModel submenu) {
        MenuEntry entry = new MenuEntry(title, submenu);
        items.add(entry);
        return entry;
    }
}
