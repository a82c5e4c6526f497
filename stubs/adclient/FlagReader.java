// Stand-in for the Mobile Ads flag reader: a flag's value from the "ads_flags" preferences once loaded, else its default.
package adclient;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.AdFlag;

public final class FlagReader {
    private SharedPreferences prefs;

    public void load(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ads_flags", Context.MODE_PRIVATE);
    }

    public Object get(AdFlag flag) {
        if (prefs == null || !prefs.contains(flag.name)) {
            return flag.value;
        }
        if (flag.value instanceof Integer) {
            return prefs.getInt(flag.name, (Integer) flag.value);
        }
        return prefs.getBoolean(flag.name, (Boolean) flag.value);
    }
}
