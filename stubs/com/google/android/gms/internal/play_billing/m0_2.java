// Stand-in for a renamed class with two uses: EmojiCompat's loader callback (keeps the loaded font or the
// failure it was given) and the Mobile Ads event reporter (static report hands a Consumer the event and its params).
package com.google.android.gms.internal.play_billing;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class m0_2 {
    public volatile Object loaded;
    public volatile Throwable failure;

    public void onLoaded(Object font) {
        loaded = font;
    }

    public void onFailed(Object error) {
        failure = (Throwable) error;
    }

    public static void report(Object reporter, Object context, String event, Pair... params) {
        if (reporter == null) {
            return;
        }
        Map<Object, Object> map = new LinkedHashMap<>();
        if (context instanceof Map) {
            map.putAll((Map) context);
        }
        map.put("action", event);
        for (Pair pair : params) {
            map.put(pair.first, pair.second);
        }
        ((Consumer) reporter).accept(map);
    }
}
