// Stand-in for AndroidX's CursorAdapter: a platform CursorAdapter; setData swaps in a cursor and closes the old one.
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

public abstract class DataAdapter extends CursorAdapter {
    public DataAdapter(Context context) {
        super(context, null, 0);
    }

    public void setData(Cursor cursor) {
        changeCursor(cursor);
    }
}
