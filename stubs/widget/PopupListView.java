// Stand-in for AppCompat's drop-down list view: the list a popup menu shows its entries in.
package widget;

import android.content.Context;
import android.widget.ListView;

public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }
}
