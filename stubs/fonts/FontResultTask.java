// Stand-in for FontsContractCompat's posted success: hands the typeface to the callback.
package fonts;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

public final class FontResultTask implements Runnable {
    private final FontRequestCallback callback;
    private final Typeface typeface;

    public FontResultTask(Object owner, FontRequestCallback callback, Typeface typeface, int kind) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
