// Stand-in for EmojiCompat's DefaultEmojiCompatConfig: a config for the first emoji font provider installed, or null.
package emojiconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.i_2;
import androidx.emoji2.text.r_2;

import java.util.List;

public final class DefaultEmojiConfig {
    private DefaultEmojiConfig() {
    }

    public static i_2 create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        if (providers.isEmpty()) {
            return null;
        }
        return new i_2(new r_2(context, providers.get(0).providerInfo.authority));
    }
}
