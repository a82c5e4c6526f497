package app.menu;

/**
 * One entry of a menu; an entry with a submenu opens it when hovered.
 */
public class MenuEntry {
    public final String title;
    public final MenuModel submenu;
    /**
     * Entries start enabled. HoverTask skips the submenu of a disabled entry.
     */
    public boolean enabled = true;

    public MenuEntry(String title, MenuModel submenu) {
        this.title = title;
        this.submenu = submenu;
    }
}
