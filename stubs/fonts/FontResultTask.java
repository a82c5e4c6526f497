// Stand-in for FontsContractCompat's posted success: hands the typeface to the callback.
package fonts;

import android.graphics.Typeface;

import listener.FontCallback;

public final class FontResultTask implements Runnable {
    private final FontCallback callback;
    private final Typeface typeface;

    public FontResultTask(Object owner, FontCallback callback, Typeface typeface, int kind) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
