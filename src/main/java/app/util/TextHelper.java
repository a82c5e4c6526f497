package app.util;

import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Font state of one text view: a typeface that arrives later is kept and applied with the view's
 * style, on the view's own queue when the view is attached.
 */
public final class TextHelper
{
    public final int style;
    public Typeface fontTypeface;

    public TextHelper(int style)
    {
        this.style = style;
    }

    public void onAsyncTypefaceReceived(WeakReference textViewRef, Typeface typeface)
    {
        // The typeface is stored even when the view is gone.
        fontTypeface = typeface;
        // The weak reference lets the view be collected while the typeface loads; a null view then
        // updates only the field.
        TextView textView = (TextView) textViewRef.get();
        if (textView == null)
        {
            return;
        }
        // An attached view gets the typeface through its own message queue; a detached one gets it
        // at once.
        if (textView.isAttachedToWindow())
        {
            textView.post(() -> textView.setTypeface(typeface, style));
        }
        else
        {
            textView.setTypeface(typeface, style);
        }
    }
}
