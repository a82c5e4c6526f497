// Stand-in for the consent SDK's helper that removes its stored keys from the app's preferences.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class StoredKeys {
    private StoredKeys() {
    }

    /** Removes the given keys from the app's default preferences, where the consent values are stored. */
    public static void remove(Context context, Set keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit();
        for (Object key : keys) {
            editor.remove((String) key);
        }
        editor.apply();
    }
}
