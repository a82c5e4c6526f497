// Stand-in for a view's visibility switch: shows or hides (GONE) the view.
package ui;

import android.view.View;

public final class VisibilityController {
    private final View view;

    public VisibilityController(View view) {
        this.view = view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
