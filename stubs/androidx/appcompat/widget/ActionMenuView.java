// Stand-in for AppCompat's ActionMenuView: a row holding the menu callback (F) and the toolbar's listener (K).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.menu.MenuCallback;
import toolbar.ToolbarMenuListener;

public class ActionMenuView extends LinearLayout {
    public MenuCallback F;
    public ToolbarMenuListener K;

    public ActionMenuView(Context context) {
        super(context);
    }
}
