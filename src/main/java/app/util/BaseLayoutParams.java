/*
 * Margin layout params that also carry a gravity, defaulting to NO_GRAVITY, read from
 * layout_gravity when inflated from XML or carried over when converting params of this same kind.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Margin layout params with a gravity, read from android:layout_gravity or copied from other
 * params of this kind.
 */
public class BaseLayoutParams extends ViewGroup.MarginLayoutParams
{
    public int gravity = Gravity.NO_GRAVITY;

    public BaseLayoutParams(int gravity)
    {
        super(WRAP_CONTENT, MATCH_PARENT);
        this.gravity = gravity;
    }

    public BaseLayoutParams(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
        // Index 0 is the only attribute requested, so a layout without layout_gravity keeps
        // NO_GRAVITY.
        gravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
    }

    public BaseLayoutParams(ViewGroup.LayoutParams source)
    {
        super(source);
        // Params of any other kind leave gravity at its NO_GRAVITY default.
        if (source instanceof BaseLayoutParams)
        {
            gravity = ((BaseLayoutParams) source).gravity;
        }
    }
}
