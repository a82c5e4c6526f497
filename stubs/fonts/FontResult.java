// Stand-in for FontsContractCompat's TypefaceResult: the typeface, or a non-zero status when the request failed.
package fonts;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface value;
    public final int status;

    public FontResult(Typeface value, int status) {
        this.value = value;
        this.status = status;
    }
}
