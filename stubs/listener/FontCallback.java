// Stand-in for FontsContractCompat's FontRequestCallback: a typeface, or the reason it failed.
package listener;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
