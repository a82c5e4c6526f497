/*
 * Runs one of three jobs chosen by id, with target, argument and extra cast to types that depend
 * on that id. The jobs are: sending APDU commands to the connected NFC tag and replying with the
 * response or an error JSON; removing one preferences key and sending a success reply; or setting
 * up emoji font metadata loading on a given executor. Any throwable left over is rethrown
 * unchanged from run().
 */
package app.webbridge;

import android.nfc.TagLostException;

import com.google.android.gms.internal.play_billing.m0_2;
import com.tortavel.publictransportcard.MainActivity;

import emoji.EmojiFontLoader;

import emojiconfig.DefaultEmojiConfig;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class BridgeMessageRunnable implements Runnable {
    /**
     * 0 selects the APDU exchange, 1 the key removal, and any other value the emoji font setup.
     * The three object fields must hold the matching types, or the casts throw ClassCastException.
     */
    public final int id;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public BridgeMessageRunnable(Object target, Object argument, Object extra, int id) {
        this.id = id;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        try {
            switch (id) {
                case 0: {
                    WebBridge webBridge = (WebBridge) target;
                    String commands = (String) argument;
                    String messageId = (String) extra;
                    BridgeCallback callback = new BridgeCallback(webBridge, messageId, 5);
                    BridgeCallback errorCallback = new BridgeCallback(webBridge, messageId, 6);
                    MainActivity activity = webBridge.activity;
                    try {
                        // The try also covers the success callback, so an exception thrown while
                        // delivering the response is reported through errorCallback too.
                        callback.invoke(activity.transceiveApdus(commands));
                    } catch (Exception e) {
                        JSONObject object = new JSONObject();
                        // Example: a TagLostException gives
                        // {"errorCode":"TAG_NOT_CONNECTED","errorMessage":...}. Any other
                        // exception gives errorCode UNKNOWN, with the exception's toString() as
                        // the message.
                        object.put("errorCode", e instanceof TagLostException ? "TAG_NOT_CONNECTED" : "UNKNOWN");
                        object.put("errorMessage", e.toString());
                        String json = object.toString();
                        errorCallback.invoke(json);
                    }
                    return;
                }
                case 1: {
                    WebBridge webBridge = (WebBridge) target;
                    String key = (String) argument;
                    String messageId = (String) extra;
                    ActionCallback actionCallback = new ActionCallback(webBridge, messageId, 1);
                    MainActivity activity = webBridge.activity;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the reply below can go out before the write is on disk.
                    // Removing a key that is not stored is not an error.
                    activity.getAppPreferences().edit().remove(key).apply();
                    actionCallback.invoke();
                    return;
                }
                default: {
                    EmojiFontLoader loader = (EmojiFontLoader) target;
                    m0_2 taskListener = (m0_2) argument;
                    ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) extra;
                    try {
                        emojiconfig.EmojiConfig config = DefaultEmojiConfig.create(loader.context);
                        // A null config is turned into an exception so it takes the same failure
                        // path as any error thrown below.
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        emojiconfig.FontMetadataLoader metadataLoader = config.metadataLoader;
                        synchronized (metadataLoader.lock) {
                            metadataLoader.executor = threadPoolExecutor;
                        }
                        config.metadataLoader.load(new emojiconfig.LoaderCallbackWrapper(taskListener, threadPoolExecutor));
                    } catch (Throwable e) {
                        // On any failure the listener is told first, and then the executor is shut
                        // down so it accepts no further tasks.
                        taskListener.onFailed(e);
                        threadPoolExecutor.shutdown();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Runnable.run() cannot declare checked exceptions, so JSONException and the like pass
            // through sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
