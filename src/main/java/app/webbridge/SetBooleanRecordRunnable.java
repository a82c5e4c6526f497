/*
 * Stores one boolean under the given key in the app preferences, then sends the boolean-record
 * success reply (ActionCallback kind 3) for the message id. apply() queues the disk write, so the
 * reply can come before it.
 */
package app.webbridge;

public final class SetBooleanRecordRunnable implements Runnable {
    public final WebBridge bridge;
    public final String key;
    public final boolean value;
    public final String messageId;

    public SetBooleanRecordRunnable(WebBridge webBridge, String key, boolean value, String messageId) {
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
        ActionCallback actionCallback = new ActionCallback(webBridge, messageId, 3);
        webBridge.activity.getAppPreferences().edit().putBoolean(key, this.value).apply();
        actionCallback.invoke();
    }
}
