// Stand-in for AndroidX's AppCompatActivity: a platform Activity whose action bar is reached through findActionBar().
package compat;

import android.app.ActionBar;
import android.app.Activity;

public class BaseCompatActivity extends Activity {
    private DecorActionBar decorActionBar;

    public DecorActionBar findActionBar() {
        ActionBar actionBar = getActionBar();
        if (decorActionBar == null && actionBar != null) {
            decorActionBar = new DecorActionBar(actionBar);
        }
        return decorActionBar;
    }

    public void pauseComponents() {
        super.onPause();
    }

    public void resumeComponents() {
        super.onResume();
    }
}
