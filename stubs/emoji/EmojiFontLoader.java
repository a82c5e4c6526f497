// Stand-in for EmojiCompat's background font loader: the context it loads with.
package emoji;

import android.content.Context;

public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context;
    }
}
