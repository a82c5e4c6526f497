// Stand-in for AppCompat's toolbar listener on its action menu view: knows its toolbar.
package toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuListener {
    public final Toolbar toolbar;

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
