// Stand-in for AppCompat's ActionMenuView: a row holding the menu callback and the toolbar's listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.menu.MenuCallback;
import toolbar.ToolbarMenuListener;

public class ActionMenuView extends LinearLayout {
    public MenuCallback menuCallback;
    public ToolbarMenuListener menuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
