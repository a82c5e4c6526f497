/*
 * Adapts a cursor of search suggestions into plain TextViews, one per row, each showing that row's
 * SUGGEST_COLUMN_TEXT_1 value.
 */
package app.util;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Search suggestions: one text row per cursor row, showing its suggestion text.
 */
public final class QuerySuggestionAdapter extends CursorAdapter
{
    public QuerySuggestionAdapter(Context context)
    {
        // Starts with no cursor and no flags, so no rows show until a cursor is swapped or changed
        // in.
        super(context, null, 0);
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
