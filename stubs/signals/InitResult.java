// Stand-in for the Mobile Ads signal webview's initialization result.
package signals;

public final class InitResult {
}
