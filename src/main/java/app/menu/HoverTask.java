package app.menu;

/**
 * Runs when the pointer has rested on an entry (kind 0): closes the submenu open below the hovered
 * menu, then opens the entry's submenu if it has an enabled one.
 */
public class HoverTask implements Runnable {
    private final ValueHolder listener;
    private final SubmenuInfo next;
    private final MenuEntry item;

    public HoverTask(ValueHolder listener, SubmenuInfo next, MenuEntry item, MenuModel menu, int kind) {
        this.listener = listener;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        // The holder's value must be a CascadingPopup, or this cast throws ClassCastException.
        CascadingPopup popup = (CascadingPopup) listener.value;
        // When next is null, no submenu is open below the hovered menu, so nothing is closed.
        if (next != null) {
            popup.close(next.menu);
        }
        // For a disabled entry, or one without a submenu, only the close happens.
        if (item.enabled && item.submenu != null) {
            popup.show(item.submenu);
        }
    }
}
