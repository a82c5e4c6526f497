package webclient;

import android.webkit.WebViewClient;

/** Kind 2 is the WebView's client for MainActivity: pages load inside the WebView. */
public final class BridgeWebViewClient extends WebViewClient {
    public final int kind;
    public final Object owner;

    /**
     * Setting a client, even one without overrides, keeps navigation inside the WebView.
     */
    public BridgeWebViewClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
