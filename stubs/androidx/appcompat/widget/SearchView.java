// Stand-in for AppCompat's SearchView: a query field (z) whose text changes update the go (E), voice (G) and close (D) buttons and the submit area (F).
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import adapter.DataAdapter;

import app.util.SearchTextWatcher;

public class SearchView extends LinearLayout {
    public final EditText z;
    public final View D;
    public final View E;
    public final View F;
    public final View G;
    public CharSequence i0;
    public boolean a0;
    public boolean h0;
    public boolean submitEnabled;
    public DataAdapter b0;

    public SearchView(Context context) {
        super(context);
        z = new EditText(context);
        D = new ImageView(context);
        E = new ImageView(context);
        G = new ImageView(context);
        F = new LinearLayout(context);
        addView(z);
        addView(D);
        addView(F);
        ((LinearLayout) F).addView(E);
        ((LinearLayout) F).addView(G);
        z.addTextChangedListener(new SearchTextWatcher(this));
    }

    private boolean submitAreaEnabled() {
        return submitEnabled && !a0;
    }

    public void w(boolean hasText) {
        E.setVisibility(submitAreaEnabled() && (hasText || !h0) ? VISIBLE : GONE);
    }

    public void s() {
        D.setVisibility(TextUtils.isEmpty(z.getText()) ? GONE : VISIBLE);
    }

    public void v() {
        boolean shown = E.getVisibility() == VISIBLE || G.getVisibility() == VISIBLE;
        F.setVisibility(submitAreaEnabled() && shown ? VISIBLE : GONE);
    }

    public void t() {
        setActivated(z.hasFocus());
        invalidate();
    }
}
