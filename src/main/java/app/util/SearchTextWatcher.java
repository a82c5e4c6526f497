package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
        // Stores the field's text as the user query before the calls below run.
        searchView.userQuery = searchView.queryTextView.getText();
        boolean hasText = !TextUtils.isEmpty(searchView.userQuery);
        searchView.updateSubmitButton(hasText);
        // The voice button is shown and the go button hidden only when the voice button is enabled,
        // the view is not iconified, and the text is empty.
        int visibility = View.GONE;
        if (searchView.voiceButtonEnabled && !searchView.iconified && !hasText)
        {
            searchView.goButton.setVisibility(View.GONE);
            visibility = View.VISIBLE;
        }
        searchView.voiceButton.setVisibility(visibility);
        searchView.updateCloseButton();
        searchView.updateSubmitArea();
        charSequence.toString();
        searchView.getClass();
    }
}
