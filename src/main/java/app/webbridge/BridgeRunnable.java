/*
 * Carries one request from the web page to native code, picked by action, and answers most of them
 * with a BridgeCallback or ActionCallback bound to the message id. The requests cover NFC presence
 * and enabled state, reading or clearing all app preferences, consent status and consent reset,
 * status and navigation bar colours, billing, the install referrer and the in-app review flow.
 * Each case runs on the thread that calls run(), and checked exceptions from JSON building escape
 * run() unchanged.
 */
package app.webbridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.common.api.Status;
import com.tortavel.publictransportcard.MainActivity;

import consent.ConsentComponents;
import consent.ConsentInformationImpl;
import consent.ConsentStore;
import consent.StoredKeys;

import app.review.ReviewFlowCallback;

import installreferrer.ReferrerServiceConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import playcore.PlayCoreLogger;

import review.ReviewClient;
import review.ReviewException;

import reviewmodel.ReviewErrorCodes;

import reviewservice.ServiceCall;
import reviewservice.ServiceConnector;

import runtime.Logging;

import support.Holder;

import tasks.ResultTask;
import tasks.ResultTaskSource;

public final class BridgeRunnable implements Runnable {
    /**
     * Selects the case in run(): 0 NFC feature, 1 all preferences, 2 review flow, 3 clear
     * preferences, 4 consent info, 5 navigation bar colour, 6 billing, 7 install referrer, 8 NFC
     * enabled, 9 consent reset, and any other value the status bar colour.
     */
    public final int action;
    public final WebBridge bridge;
    /**
     * Reply id for most actions. Actions 5, 6 and the default case read it as a colour string or a
     * billing payload instead.
     */
    public final String messageId;

    public BridgeRunnable(WebBridge bridge, String messageId, int action) {
        this.action = action;
        this.bridge = bridge;
        this.messageId = messageId;
    }

    /**
     * Starts the in-app review request and attaches ReviewFlowCallback to its task, together with
     * the activity, an error callback (BridgeCallback kind 7) and a success callback
     * (ActionCallback kind 6). When the client has no service connector, the task is created
     * already failed, so the error path runs without touching the service.
     */
    private final void requestReviewFlow() {
        WebBridge bridge = this.bridge;
        String messageId = this.messageId;
        MainActivity mainActivity = bridge.activity;
        ActionCallback actionCallback = new ActionCallback(bridge, messageId, 6);
        BridgeCallback errorCallback = new BridgeCallback(bridge, messageId, 7);
        Context applicationContext = mainActivity.getApplicationContext();
        // Falls back to the activity itself when it reports no application context.
        Context context = applicationContext == null ? mainActivity : applicationContext;
        ReviewClient reviewClient = new ReviewClient(context);
        // The client is kept in a Holder that is also handed to ReviewFlowCallback, and the rest
        // of the method reads the client back from that Holder.
        Holder holder = new Holder(reviewClient);
        ReviewClient client = (ReviewClient) holder.value;
        PlayCoreLogger logger = ReviewClient.LOGGER;
        logger.info("requestInAppReview (%s)", client.packageName);
        ResultTask task;
        // A null connector is treated as the store app being absent or unofficial, as the log
        // below says. The task then fails with code -1.
        if (client.serviceConnector == null) {
            Object[] logArgs = new Object[0];
            // The message is only formatted when that level is enabled.
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", logArgs));
            }
            Locale locale = Locale.getDefault();
            Object[] formatArgs = new Object[2];
            formatArgs[0] = -1;
            HashMap errorNames = ReviewErrorCodes.NAMES;
            Integer errorCode = -1;
            // The second format argument is the code's name plus a reference-page anchor when
            // ReviewErrorCodes.NAMES knows -1, and an empty string otherwise. The empty case gives
            // "Review Error(-1): " with nothing after it.
            formatArgs[1] = !errorNames.containsKey(errorCode) ? ""
                    : (String) errorNames.get(errorCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrorCodes.ANCHORS.get(errorCode) + ")";
            String format = String.format(locale, "Review Error(%d): %s", formatArgs);
            // The formatted text becomes the Status message. The task is completed with this
            // exception before the completion listener is attached at the end of the method.
            Status status = new Status(-1, format, null, null);
            ReviewException exception = new ReviewException(status);
            task = new ResultTask();
            task.setException(exception);
        } else {
            ResultTaskSource source = new ResultTaskSource();
            ServiceConnector connector = client.serviceConnector;
            ServiceCall request = new ServiceCall(client, source, source, 2);
            // The source is registered in pendingSources and given its completion listener under
            // the connector lock before the connect call is posted, so the pending entry exists
            // before any service work can complete it.
            synchronized (connector.lock) {
                connector.pendingSources.add(source);
                source.task.addOnCompleteListener(new Holder(connector, source));
            }
            synchronized (connector.lock) {
                // getAndIncrement returns the count before this request, so a value above zero
                // only logs that a connection already exists. The connect call is posted in either
                // case.
                if (connector.connectionCount.getAndIncrement() > 0) {
                    PlayCoreLogger connectorLogger = connector.logger;
                    Object[] logArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(connectorLogger.tag, "Already connected to the service.", logArgs));
                    }
                }
            }
            // The connect step wraps the request call and runs on the connector's handler, so the
            // service work leaves this thread.
            ServiceCall connect = new ServiceCall(connector, source, request, 0);
            connector.getHandler().post(connect);
            task = source.task;
        }
        // Both branches attach the same listener, so failure and success are reported from one
        // place.
        task.addOnCompleteListener(new ReviewFlowCallback(holder, mainActivity, errorCallback, actionCallback));
    }

    // Runs the bridge request selected by action.
    @Override
    public final void run() {
        // Each case builds its reply callback first, does the work, then invokes the callback on
        // this thread. The shared catch below lets checked JSON exceptions escape.
        try {
            switch (this.action) {
                case 0:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        BridgeCallback callback = new BridgeCallback(bridge, messageId, 4);
                        Context activity = bridge.activity;
                        // hasSystemFeature reports whether the device has NFC hardware at all, not
                        // whether NFC is switched on; action 8 checks the latter.
                        callback.invoke(activity.getPackageManager().hasSystemFeature("android.hardware.nfc"));
                        return;
                    }
                case 1:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        BridgeCallback callback = new BridgeCallback(bridge, messageId, 1);
                        MainActivity activity = bridge.activity;
                        // getAll() yields every stored key and value, and JSONObject turns the map
                        // into one JSON text, for example {"k":true,"n":1.5}.
                        Map all = activity.getAppPreferences().getAll();
                        String json = new JSONObject(all).toString();
                        callback.invoke(json);
                        return;
                    }
                case 2:
                    requestReviewFlow();
                    return;
                case 3:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        ActionCallback callback = new ActionCallback(bridge, messageId, 0);
                        MainActivity activity = bridge.activity;
                        // clear() removes every key. apply() commits this in memory at once and
                        // writes to disk in the background, so the reply can come before the disk
                        // write.
                        activity.getAppPreferences().edit().clear().apply();
                        callback.invoke();
                        return;
                    }
                case 4:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        BridgeCallback callback = new BridgeCallback(bridge, messageId, 2);
                        MainActivity activity = bridge.activity;
                        ConsentInformationImpl consentInformation =
                                (ConsentInformationImpl) ConsentComponents.get(activity).provider.get();
                        // The consent instance is fetched and stored on the activity first, so the
                        // reads below all go through activity.consentInformation.
                        activity.consentInformation = consentInformation;
                        JSONObject object = new JSONObject();
                        object.put("canRequestAds", activity.consentInformation.canRequestAds());
                        ConsentInformationImpl current = activity.consentInformation;
                        object.put("consentStatus",
                                !current.hasStoredConsent() ? 0 : current.store.preferences.getInt("consent_status", 0));
                        // True only when the form loader currently holds a loaded form.
                        object.put("isConsentFormAvailable", activity.consentInformation.formLoader.loadedForm.get() != null);
                        object.put("privacyOptionsRequirementStatus",
                                activity.consentInformation.getPrivacyOptionsRequirementStatus());
                        String json = object.toString();
                        callback.invoke(json);
                        return;
                    }
                case 5:
                    {
                        WebBridge bridge = this.bridge;
                        String hexColor = this.messageId;
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse, for example "12". That exception leaves run() through the catch
                        // below.
                        bridge.activity.getWindow().setNavigationBarColor(Color.parseColor(hexColor));
                        return;
                    }
                case 6:
                    {
                        WebBridge bridge = this.bridge;
                        String payloadJson = this.messageId;
                        PurchaseHandler callback = new PurchaseHandler(bridge, 1);
                        // No reply id is used here. The whole payload goes to billing, and the
                        // reply comes back through PurchaseHandler kind 1.
                        bridge.activity.startBillingConnection(payloadJson, callback);
                        return;
                    }
                case 7:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        BridgeCallback callback = new BridgeCallback(bridge, messageId, 0);
                        MainActivity activity = bridge.activity;
                        installreferrer.ReferrerClient client = new installreferrer.ReferrerClient(activity);
                        InstallReferrerReporter listener = new InstallReferrerReporter(client, callback);
                        // The state decides the path. State 2 with a live service and connection
                        // reports code 0 at once. States 1 and 3 log why no setup is done and
                        // report code 3. Any other value tries to bind the store's referrer
                        // service.
                        int state = client.state;
                        if (state == 2 && client.service != null && client.connection != null) {
                            Logging.debug("Service connection is valid. No need to re-initialize.");
                            listener.onSetupFinished(0);
                        } else {
                            String message;
                            if (state == 1) {
                                message = "Client is already in the process of connecting to the service.";
                            } else {
                                if (state != 3) {
                                    Logging.debug("Starting install referrer service setup.");
                                    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                                    intent.setComponent(new ComponentName("com.android.vending",
                                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                                    Context context = client.context;
                                    List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
                                    ServiceInfo serviceInfo;
                                    // Binding only goes ahead when a service resolves for the
                                    // explicit intent and the first match names the store package
                                    // with a class name. Every other outcome resets state to 0 and
                                    // reports code 2.
                                    if (list != null && !list.isEmpty()
                                            && (serviceInfo = list.get(0).serviceInfo) != null) {
                                        String packageName = serviceInfo.packageName;
                                        String name = serviceInfo.name;
                                        incompatible: {
                                            if ("com.android.vending".equals(packageName) && name != null) {
                                                PackageManager packageManager = context.getPackageManager();
                                                try {
                                                    // A versionCode below 80837300, or a missing package,
                                                    // counts as incompatible.
                                                    if (packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode
                                                            < 80837300) {
                                                        break incompatible;
                                                    }
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    break incompatible;
                                                }
                                                // The new connection is saved on the client before
                                                // bindService, and the listener travels inside it to
                                                // receive the later result.
                                                Intent bindIntent = new Intent(intent);
                                                ReferrerServiceConnection connection = client.connection =
                                                        new ReferrerServiceConnection(client, listener);
                                                boolean bindService;
                                                try {
                                                    // When the bind succeeds, the result arrives later
                                                    // through ReferrerServiceConnection.
                                                    bindService = context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                                                } catch (SecurityException e) {
                                                    // Each failed bind resets state to 0 before
                                                    // reporting: code 4 when the permission is missing,
                                                    // and code 1 when bindService returns false.
                                                    Logging.warn("No permission to connect to service.");
                                                    client.state = 0;
                                                    listener.onSetupFinished(4);
                                                    return;
                                                }
                                                if (bindService) {
                                                    Logging.debug("Service was bonded successfully.");
                                                    return;
                                                }
                                                Logging.warn("Connection to service is blocked.");
                                                client.state = 0;
                                                listener.onSetupFinished(1);
                                                return;
                                            }
                                        }
                                        // Reached by break when the store package has the wrong
                                        // name, no class name, is too old, or cannot be found.
                                        Logging.warn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                                        client.state = 0;
                                    } else {
                                        client.state = 0;
                                        Logging.debug("Install Referrer service unavailable on device.");
                                    }
                                    // Both the unavailable path and the incompatible path end here
                                    // with code 2.
                                    listener.onSetupFinished(2);
                                    return;
                                }
                                // Reached only for state 3. State 1 sets its own message above,
                                // and both states report code 3.
                                message = "Client was already closed and can't be reused. Please create another instance.";
                            }
                            Logging.warn(message);
                            listener.onSetupFinished(3);
                        }
                        return;
                    }
                case 8:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        BridgeCallback callback = new BridgeCallback(bridge, messageId, 3);
                        MainActivity activity = bridge.activity;
                        // getDefaultAdapter returns null on devices without NFC, so the reply is
                        // false there as well as when NFC is turned off.
                        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(activity);
                        callback.invoke(defaultAdapter != null && defaultAdapter.isEnabled());
                        return;
                    }
                case 9:
                    {
                        WebBridge bridge = this.bridge;
                        String messageId = this.messageId;
                        MainActivity activity = bridge.activity;
                        ActionCallback callback = new ActionCallback(bridge, messageId, 2);
                        ConsentInformationImpl consentInformation =
                                (ConsentInformationImpl) ConsentComponents.get(activity).provider.get();
                        // The reset drops the loaded form, passes storedKeys to StoredKeys.remove
                        // and then empties that set, and removes the three consent entries. It
                        // then marks the information uninitialized under its lock, after which the
                        // success reply is sent.
                        consentInformation.formLoader.loadedForm.set(null);
                        ConsentStore store = consentInformation.store;
                        HashSet storedKeys = store.storedKeys;
                        StoredKeys.remove(store.context, storedKeys);
                        storedKeys.clear();
                        store.preferences.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply();
                        synchronized (consentInformation.lock) {
                            consentInformation.initialized = false;
                        }
                        callback.invoke();
                        return;
                    }
                default:
                    {
                        WebBridge bridge = this.bridge;
                        String hexColor = this.messageId;
                        Activity activity = bridge.activity;
                        // Draw system bar backgrounds and drop the translucent status flag.
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        // Colour parsing works as in action 5, but here an unparsable string
                        // throws after the window flags have already been changed.
                        activity.getWindow().setStatusBarColor(Color.parseColor(hexColor));
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // JSONException from the consent case reaches the caller unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
