// Stand-in for the Mobile Ads tagging bridge: the WebView it answers.
package tagging;

import android.webkit.WebView;

public final class TaggingBridge {
    public final WebView webView;

    public TaggingBridge(WebView webView) {
        this.webView = webView;
    }
}
