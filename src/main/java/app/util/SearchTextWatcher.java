package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

public final class SearchTextWatcher implements TextWatcher
{
    public final SearchView searchView;

    public SearchTextWatcher(SearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable)
    {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        SearchView searchView = this.searchView;
        // Stores the field's text in i0 before the calls below run.
        searchView.i0 = searchView.z.getText();
        boolean hasText = !TextUtils.isEmpty(searchView.i0);
        searchView.w(hasText);
        // 8 is View.GONE and 0 is View.VISIBLE. G is shown and E hidden only when h0 is set, a0 is
        // not, and the text is empty.
        int visibility = 8;
        if (searchView.h0 && !searchView.a0 && !hasText)
        {
            searchView.E.setVisibility(8);
            visibility = 0;
        }
        searchView.G.setVisibility(visibility);
        searchView.s();
        searchView.v();
        charSequence.toString();
        searchView.getClass();
    }
}
