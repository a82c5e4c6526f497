// Stand-in for AppCompat's SearchView: a query field whose text changes update the go, voice and close buttons and the submit area.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cursoradapter.widget.CursorAdapter;

import app.util.SearchTextWatcher;

public class SearchView extends LinearLayout {
    public final EditText queryTextView;
    public final View closeButton;
    public final View goButton;
    public final View submitArea;
    public final View voiceButton;
    public CharSequence userQuery;
    public boolean iconified;
    public boolean voiceButtonEnabled;
    public boolean submitEnabled;
    public CursorAdapter suggestionsAdapter;

    public SearchView(Context context) {
        super(context);
        queryTextView = new EditText(context);
        closeButton = new ImageView(context);
        goButton = new ImageView(context);
        voiceButton = new ImageView(context);
        submitArea = new LinearLayout(context);
        addView(queryTextView);
        addView(closeButton);
        addView(submitArea);
        ((LinearLayout) submitArea).addView(goButton);
        ((LinearLayout) submitArea).addView(voiceButton);
        queryTextView.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Needs submitEnabled here, unlike AppCompat's SearchView, where an enabled voice button alone
     * is enough to enable the submit area.
     */
    private boolean submitAreaEnabled() {
        return submitEnabled && !iconified;
    }

    /**
     * Ignores focus, unlike AppCompat's SearchView, which also requires the query field to have
     * focus before showing the go button.
     */
    public void updateSubmitButton(boolean hasText) {
        goButton.setVisibility(submitAreaEnabled() && (hasText || !voiceButtonEnabled) ? VISIBLE : GONE);
    }

    public void updateCloseButton() {
        closeButton.setVisibility(TextUtils.isEmpty(queryTextView.getText()) ? GONE : VISIBLE);
    }

    public void updateSubmitArea() {
        boolean shown = goButton.getVisibility() == VISIBLE || voiceButton.getVisibility() == VISIBLE;
        submitArea.setVisibility(submitAreaEnabled() && shown ? VISIBLE : GONE);
    }

    public void updateFocusedState() {
        setActivated(queryTextView.hasFocus());
        invalidate();
    }
}
