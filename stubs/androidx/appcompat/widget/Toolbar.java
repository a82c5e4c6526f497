// Stand-in for AppCompat's Toolbar: holds an action menu view that reports to it.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import toolbar.ToolbarMenuListener;

public class Toolbar extends FrameLayout {
    public final ActionMenuView menuView;

    public Toolbar(Context context) {
        super(context);
        menuView = new ActionMenuView(context);
        menuView.menuItemClickListener = new ToolbarMenuListener(this);
        addView(menuView);
    }
}
