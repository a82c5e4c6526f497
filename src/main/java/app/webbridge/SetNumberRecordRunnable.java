/*
 * Stores one number under the given key in the app preferences, then sends the number-record
 * success reply (ActionCallback kind 4). The value is kept as a float, so only about seven
 * significant digits survive; for example, 123456789 is stored as 123456792.
 */
package app.webbridge;

public final class SetNumberRecordRunnable implements Runnable {
    public final WebBridge bridge;
    public final String key;
    public final float value;
    public final String messageId;

    public SetNumberRecordRunnable(WebBridge webBridge, String key, float value, String messageId) {
        this.bridge = webBridge;
        this.key = key;
        this.value = value;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        WebBridge webBridge = this.bridge;
        String key = this.key;
        String messageId = this.messageId;
        ActionCallback actionCallback = new ActionCallback(webBridge, messageId, 4);
        webBridge.activity.getAppPreferences().edit().putFloat(key, this.value).apply();
        actionCallback.invoke();
    }
}
