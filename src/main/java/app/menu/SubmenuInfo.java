package app.menu;

/**
 * A menu showing in a cascading popup.
 */
public class SubmenuInfo {
    /**
     * CascadingPopup compares this by identity when closing a menu and those below it.
     */
    public final MenuModel menu;

    public SubmenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
