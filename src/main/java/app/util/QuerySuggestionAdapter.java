package app.util;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Search suggestions: one text row per cursor row, showing its suggestion text.
 */
public final class QuerySuggestionAdapter extends adapter.DataAdapter
{
    public QuerySuggestionAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        ((TextView) view).setText(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }
}
