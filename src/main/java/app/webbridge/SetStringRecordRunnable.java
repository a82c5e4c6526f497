/*
 * Writes one string into the app preferences, then sends the completion for the message id through
 * an ActionCallback built first.
 */
package app.webbridge;

/** Kind 1 stores a string preference and acknowledges it through ActionCallback kind 5. */
public final class SetStringRecordRunnable implements Runnable {
    public final WebBridge bridge;
    public final String key;
    public final String value;
    public final String messageId;
    public final int kind;

    public SetStringRecordRunnable(WebBridge bridge, String key, String value, String messageId, int kind) {
        this.bridge = bridge;
        this.key = key;
        this.value = value;
        this.messageId = messageId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActionCallback actionCallback = new ActionCallback(bridge, messageId, 5);
        // apply writes to disk in the background, so the acknowledgement can go out before the
        // write finishes, while reads of the same preferences already see the value.
        bridge.activity.getAppPreferences().edit().putString(key, value).apply();
        actionCallback.invoke();
    }
}
