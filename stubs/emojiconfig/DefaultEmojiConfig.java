// Stand-in for EmojiCompat's DefaultEmojiCompatConfig: a config for the first emoji font provider installed, or null.
package emojiconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import emojiconfig.EmojiConfig;
import emojiconfig.FontMetadataLoader;

import java.util.List;

public final class DefaultEmojiConfig {
    private DefaultEmojiConfig() {
    }

    public static EmojiConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        if (providers.isEmpty()) {
            return null;
        }
        // Any provider; DefaultEmojiCompatConfig wants a system one.
        return new EmojiConfig(new FontMetadataLoader(context, providers.get(0).providerInfo.authority));
    }
}
