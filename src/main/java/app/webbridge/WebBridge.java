/*
 * Exposes native app features to JavaScript in the WebView and carries results back. Each
 * @JavascriptInterface method rejects null string arguments through Intrinsics. It then posts a
 * runnable tagged with a kind number to the activity's UI thread, because the WebView calls these
 * methods on a background thread. The call returns to the page at once, and any answer arrives
 * later through the static relay helpers. BridgeCallback calls those helpers with the page's
 * messageId, and they forward to one of three activity methods. startOneTimeProductPurchase is the
 * only entry point that calls the activity without posting.
 */
package app.webbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tortavel.publictransportcard.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/** JavaScript interface exposed to the WebView; calls are handed to MainActivity, mostly on the UI thread. */
public final class WebBridge {

    /**
     * Set once from the constructor's Context and used by every method here, both for posting work
     * and for replying.
     */
    public final MainActivity activity;

    public WebBridge(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        // The cast requires the context to be the MainActivity itself; any other Context throws
        // ClassCastException.
        this.activity = (MainActivity) mContext;
    }

    // Relay helpers that answer the page with the result of a bridge call.

    public static final void onDeleteAllSharedPrefsSuccess(WebBridge bridge, String messageId) {
        // Replies come in three shapes: callBridgeWithMessage for results with no value,
        // callBridgeWithJsonParam for a string payload, and callBridgeWithBoolean for a flag. The
        // callback name passed first always equals the helper's own name.
        bridge.activity.callBridgeWithMessage("onDeleteAllSharedPrefsSuccess", messageId);
    }

    public static final void onDeleteSharedPrefsRecordSuccess(WebBridge bridge, String messageId) {
        bridge.activity.callBridgeWithMessage("onDeleteSharedPrefsRecordSuccess", messageId);
    }

    public static final void onGetPlayStoreReferrerJSONSuccess(WebBridge bridge, String messageId,
            String payload) {
        // callBridgeWithJsonParam takes the payload before the messageId, which is the reverse of
        // this helper's own parameter order.
        bridge.activity.callBridgeWithJsonParam("onGetPlayStoreReferrerJSONSuccess", payload, messageId);
    }

    public static final void onGetSharedPrefsJSONSuccess(WebBridge bridge, String messageId, String payload) {
        bridge.activity.callBridgeWithJsonParam("onGetSharedPrefsJSONSuccess", payload, messageId);
    }

    public static final void onGetUMPConsentInformationJSONSuccess(WebBridge bridge, String messageId,
            String payload) {
        bridge.activity.callBridgeWithJsonParam("onGetUMPConsentInformationJSONSuccess", payload, messageId);
    }

    public static final void onIsNfcEnabledSuccess(WebBridge bridge, String messageId, boolean value) {
        bridge.activity.callBridgeWithBoolean("onIsNfcEnabledSuccess", value, messageId);
    }

    public static final void onIsNfcSupportedSuccess(WebBridge bridge, String messageId, boolean value) {
        bridge.activity.callBridgeWithBoolean("onIsNfcSupportedSuccess", value, messageId);
    }

    public static final void onNfcTransceiveCommandsError(WebBridge bridge, String messageId, String payload) {
        bridge.activity.callBridgeWithJsonParam("onNfcTransceiveCommandsError", payload, messageId);
    }

    public static final void onNfcTransceiveCommandsSuccess(WebBridge bridge, String messageId, String payload) {
        bridge.activity.callBridgeWithJsonParam("onNfcTransceiveCommandsSuccess", payload, messageId);
    }

    public static final void onResetUMPConsentInformationSuccess(WebBridge bridge, String messageId) {
        bridge.activity.callBridgeWithMessage("onResetUMPConsentInformationSuccess", messageId);
    }

    public static final void onSetSharedPrefsBooleanRecordSuccess(WebBridge bridge, String messageId) {
        bridge.activity.callBridgeWithMessage("onSetSharedPrefsBooleanRecordSuccess", messageId);
    }

    public static final void onSetSharedPrefsNumberRecordSuccess(WebBridge bridge, String messageId) {
        bridge.activity.callBridgeWithMessage("onSetSharedPrefsNumberRecordSuccess", messageId);
    }

    public static final void onSetSharedPrefsStringRecordSuccess(WebBridge bridge, String messageId) {
        bridge.activity.callBridgeWithMessage("onSetSharedPrefsStringRecordSuccess", messageId);
    }

    public static final void onShowInAppReviewPopupError(WebBridge bridge, String messageId, int code) {
        // The int code is sent as its decimal text, so code 3 arrives as "3" through the
        // JSON-param reply.
        bridge.activity.callBridgeWithJsonParam("onShowInAppReviewPopupError", String.valueOf(code), messageId);
    }

    public static final void onShowInAppReviewPopupSuccess(WebBridge bridge, String messageId) {
        bridge.activity.callBridgeWithMessage("onShowInAppReviewPopupSuccess", messageId);
    }

    @JavascriptInterface
    public final void deleteSharedPrefsRecord(String key, String messageId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // BridgeMessageRunnable carries one value plus the messageId. Kind 1 is used here and kind
        // 0 by nfcTransceiveCommands.
        activity.runOnUiThread(new BridgeMessageRunnable(this, key, messageId, 1));
    }

    @JavascriptInterface
    public final void deleteAllSharedPrefs(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // The BridgeRunnable kinds used in this class run from 0 to 10, and each number appears
        // once. These numbers are separate from BridgeCallback's kinds.
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 3));
    }

    @JavascriptInterface
    public final void getSharedPrefsJSON(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 1));
    }

    @JavascriptInterface
    public final void setSharedPrefsStringRecord(String key, String value, String messageId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new SetStringRecordRunnable(this, key, value, messageId, 1));
    }

    @JavascriptInterface
    public final void setSharedPrefsBooleanRecord(String key, boolean value, String messageId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // The boolean and float setters take primitives, so only key and messageId can be
        // null-checked.
        activity.runOnUiThread(new SetBooleanRecordRunnable(this, key, value, messageId));
    }

    @JavascriptInterface
    public final void setSharedPrefsNumberRecord(String key, float value, String messageId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // A float keeps about 7 significant digits, so a page value of 16777217 arrives here as
        // 16777216.
        activity.runOnUiThread(new SetNumberRecordRunnable(this, key, value, messageId));
    }

    @JavascriptInterface
    public final void getUMPConsentInformationJSON(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 4));
    }

    @JavascriptInterface
    public final void showUMPPrivacyOptionsForm(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // BridgeActionRunnable is built from the bridge and a kind only, so the messageId checked
        // above is not passed to it. Its kinds in this class run from 0 to 6, each used once.
        activity.runOnUiThread(new BridgeActionRunnable(this, 3));
    }

    @JavascriptInterface
    public final void resetUMPConsentInformation(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 9));
    }

    @JavascriptInterface
    public final void isNfcSupported(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // isNfcSupported and isNfcEnabled differ only in their kind, 0 versus 8.
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 0));
    }

    @JavascriptInterface
    public final void isNfcEnabled(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 8));
    }

    @JavascriptInterface
    public final void openNfcSystemSettings(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeActionRunnable(this, 4));
    }

    @JavascriptInterface
    public final void nfcTransceiveCommands(String commands, String messageId) {
        Intrinsics.checkNotNullParameter(commands, "commands");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Both commands and messageId are handed over as received; neither is parsed here.
        activity.runOnUiThread(new BridgeMessageRunnable(this, commands, messageId, 0));
    }

    @JavascriptInterface
    public final void changeNavigationBarColor(String hexColor) {
        Intrinsics.checkNotNullParameter(hexColor, "hexColor");
        // The color string goes into the constructor slot that other BridgeRunnable kinds use for
        // a messageId. The page supplies no reply id for this call.
        activity.runOnUiThread(new BridgeRunnable(this, hexColor, 5));
    }

    @JavascriptInterface
    public final void changeStatusBarColor(String hexColor) {
        Intrinsics.checkNotNullParameter(hexColor, "hexColor");
        activity.runOnUiThread(new BridgeRunnable(this, hexColor, 10));
    }

    @JavascriptInterface
    public final void initAdmobWithoutConsents() {
        // The ad methods take no arguments, so there is no message id to check or to forward.
        activity.runOnUiThread(new BridgeActionRunnable(this, 1));
    }

    @JavascriptInterface
    public final void initAdmobWithConsents() {
        activity.runOnUiThread(new BridgeActionRunnable(this, 5));
    }

    @JavascriptInterface
    public final void showInterstitialAd() {
        activity.runOnUiThread(new BridgeActionRunnable(this, 2));
    }

    @JavascriptInterface
    public final void enableBottomAd() {
        activity.runOnUiThread(new BridgeActionRunnable(this, 0));
    }

    @JavascriptInterface
    public final void disableBottomAd() {
        activity.runOnUiThread(new BridgeActionRunnable(this, 6));
    }

    @JavascriptInterface
    public final void showInAppReviewPopup(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 2));
    }

    @JavascriptInterface
    public final void getPlayStoreReferrerJSON(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        activity.runOnUiThread(new BridgeRunnable(this, messageId, 7));
    }

    @JavascriptInterface
    public final void startOneTimeProductPurchase(String payloadJson, String messageId) {
        Intrinsics.checkNotNullParameter(payloadJson, "payloadJson");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Runs on the WebView's calling thread rather than the UI thread. The payload goes to the
        // activity together with a kind-0 PurchaseHandler, which queries a one-time product by its
        // productId.
        activity.startBillingConnection(payloadJson, new PurchaseHandler(this, 0));
    }

    @JavascriptInterface
    public final void startSubscriptionPurchase(String payloadJson, String messageId) {
        Intrinsics.checkNotNullParameter(payloadJson, "payloadJson");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Unlike the one-time purchase, this posts BridgeRunnable kind 6 to the UI thread, with
        // the JSON payload in the messageId slot.
        activity.runOnUiThread(new BridgeRunnable(this, payloadJson, 6));
    }
}
