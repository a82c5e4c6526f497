/*
 * Records each script the app passes to a WebView's evaluateJavascript in Page.SCRIPTS, then runs
 * the normal shadow behaviour, so Session and tests can read what was sent to the page.
 */
package start;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView shadow, keeping every script evaluated for Page.scripts(). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        Page.SCRIPTS.add(script);
        super.evaluateJavascript(script, callback);
    }
}
