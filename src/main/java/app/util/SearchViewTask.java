package app.util;

import androidx.appcompat.widget.SearchView;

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
        adapter.DataAdapter suggestionsAdapter = searchView.suggestionsAdapter;
        if (suggestionsAdapter != null && (suggestionsAdapter instanceof QuerySuggestionAdapter))
        {
          suggestionsAdapter.setData(null);
          return;
        }
        return;
    }
  }
}
