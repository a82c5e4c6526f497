// Stand-in for AndroidX's WindowDecorActionBar: shows or hides the platform action bar it wraps.
package compat;

import android.app.ActionBar;

public final class DecorActionBar {
    public boolean hiddenByApp;
    private final ActionBar actionBar;

    public DecorActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void updateVisibility(boolean fromSystem) {
        if (hiddenByApp) {
            actionBar.hide();
        } else {
            actionBar.show();
        }
    }
}
