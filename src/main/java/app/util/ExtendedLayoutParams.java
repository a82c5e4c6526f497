/*
 * Layout parameters that add start and end margins and four boolean flags to BaseLayoutParams.
 * Each constructor only forwards to the matching base constructor, so the new fields start at 0 or
 * false.
 */
package app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams
{
    public int endMargin;
    public boolean pinned;
    public int startMargin;
    public boolean visible;
    public boolean dirty;
    public boolean fillHorizontal;

    public ExtendedLayoutParams(int i)
    {
        super(i);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams)
    {
        super(layoutParams);
    }
}
