// Stand-in for ResourcesCompat's posted font callback: gives the typeface to the holder's TextHelper for its text view.
package typeface;

import android.graphics.Typeface;

import app.util.DataHolder;
import app.util.TextHelper;

import java.lang.ref.WeakReference;

public final class TypefaceTask implements Runnable {
    private final DataHolder holder;
    private final Typeface typeface;

    /**
     * kind is ignored; always the typeface hand-off.
     */
    public TypefaceTask(DataHolder holder, int kind, Typeface typeface) {
        this.holder = holder;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        ((TextHelper) holder.secondary).onAsyncTypefaceReceived((WeakReference) holder.primary, typeface);
    }
}
