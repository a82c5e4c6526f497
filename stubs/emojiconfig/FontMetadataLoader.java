// Stand-in for EmojiCompat's FontRequestMetadataLoader: on its executor, asks the font provider
// for the emoji font and reports the font's Uri or the failure.
package emojiconfig;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.internal.play_billing.m0_2;

import java.util.concurrent.Executor;

public final class FontMetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    private final Context context;
    private final String authority;

    public FontMetadataLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    public void load(m0_2 callback) {
        Executor executor;
        synchronized (lock) {
            executor = this.executor;
        }
        // A null executor fails here, where EmojiCompat's loader creates its own background
        // thread; the font's Uri is reported, where EmojiCompat reads the font and reports its
        // metadata.
        executor.execute(() -> {
            Uri base = new Uri.Builder().scheme("content").authority(authority).build();
            Uri font;
            try (Cursor cursor = context.getContentResolver().query(base, null, "query = ?",
                    new String[] {"emojicompat-emoji-font"}, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new RuntimeException("Font provider has no emoji font.");
                }
                font = ContentUris.withAppendedId(base, cursor.getLong(0));
            } catch (Throwable e) {
                callback.onFailed(e);
                return;
            }
            callback.onLoaded(font);
        });
    }
}
