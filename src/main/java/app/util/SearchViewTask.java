package app.util;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

public final class SearchViewTask implements Runnable
{
  public final int action;
  public final SearchView searchView;

  public SearchViewTask(SearchView searchView, int i)
  {
    this.action = i;
    this.searchView = searchView;
  }

  @Override // java.lang.Runnable
  public final void run()
  {
    // Action 0 updates the focused state. Any other action clears the suggestions adapter's data,
    // and only when it is a QuerySuggestionAdapter.
    int i = this.action;
    SearchView searchView = this.searchView;
    switch (i)
    {
      case 0:
        searchView.updateFocusedState();
        return;
      default:
        CursorAdapter suggestionsAdapter = searchView.suggestionsAdapter;
        if (suggestionsAdapter != null && (suggestionsAdapter instanceof QuerySuggestionAdapter))
        {
          suggestionsAdapter.changeCursor(null);
          return;
        }
        return;
    }
  }
}
