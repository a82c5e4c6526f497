/*
 * Relays the result of an asynchronous bridge operation back to the page as a one-argument Kotlin
 * function reference. The constructor hands FunctionReferenceImpl an arity of 1 plus a name and
 * JVM signature chosen by kind; these only describe the reference. invoke does the work: it
 * unboxes the argument by kind and calls the matching static relay helper on WebBridge with the
 * stored messageId. The same kind value drives all four switches, so a new kind has to be added to
 * each of them.
 */
package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function reference that relays a bridge result back to the page. [kind] selects which
 * callback of [WebBridge] receives the value. */
public final class BridgeCallback extends FunctionReferenceImpl implements Function1 {

    public final WebBridge bridge;
    public final String messageId;
    /**
     * Expected range is 0 to 7. Any other value takes the default branch of every switch. The
     * metadata is then kind 0's, but invoke casts the argument to Number, so kind 9 invoked with 2
     * calls onShowInAppReviewPopupError with code 2.
     */
    public final int kind;

    /** Name of the local function this reference points to, per kind. */
    private static String referenceName(int kind) {
        // Names repeat across kinds: 0 to 2 share one and 3 to 5 share another. Only the signature
        // tells these references apart.
        switch (kind) {
            case 0: return "executeWebviewAction";
            case 1: return "executeWebviewAction";
            case 2: return "executeWebviewAction";
            case 3: return "successCallback";
            case 4: return "successCallback";
            case 5: return "successCallback";
            case 6: return "errorCallback";
            case 7: return "failureCallback";
            default: return "executeWebviewAction";
        }
    }

    /** JVM signature of the local function this reference points to, per kind. */
    private static String referenceSignature(int kind) {
        // Each descriptor's last parameter matches what invoke unboxes: String for kinds 0, 1, 2,
        // 5 and 6, Z (boolean) for 3 and 4, and I (int) for 7.
        switch (kind) {
            case 0: return "getPlayStoreReferrerJSON$lambda$24$executeWebviewAction$23(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Ljava/lang/String;)V";
            case 1: return "getSharedPrefsJSON$lambda$7$executeWebviewAction(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Ljava/lang/String;)V";
            case 2: return "getUMPConsentInformationJSON$lambda$22$executeWebviewAction$21(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Ljava/lang/String;)V";
            case 3: return "isNfcEnabled$lambda$32$successCallback$31(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Z)V";
            case 4: return "isNfcSupported$lambda$30$successCallback$29(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Z)V";
            case 5: return "nfcTransceiveCommands$lambda$27$successCallback$26(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Ljava/lang/String;)V";
            case 6: return "nfcTransceiveCommands$lambda$27$errorCallback(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Ljava/lang/String;)V";
            case 7: return "showInAppReviewPopup$lambda$25$failureCallback(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;I)V";
            default: return "getPlayStoreReferrerJSON$lambda$24$executeWebviewAction$23(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;Ljava/lang/String;)V";
        }
    }

    public BridgeCallback(WebBridge bridge, String messageId, int kind) {
        super(1, o5.g_2.class, referenceName(kind), referenceSignature(kind), 0);
        this.bridge = bridge;
        this.messageId = messageId;
        this.kind = kind;
    }

    /**
     * Handles only the String-carrying kinds. Anything other than 0, 1, 2 or 5 goes to the NFC
     * error relay, which is where kind 6 lands.
     */
    public final void dispatch(String payload) {
        switch (kind) {
            case 0: WebBridge.onGetPlayStoreReferrerJSONSuccess(bridge, messageId, payload); break;
            case 1: WebBridge.onGetSharedPrefsJSONSuccess(bridge, messageId, payload); break;
            case 2: WebBridge.onGetUMPConsentInformationJSONSuccess(bridge, messageId, payload); break;
            case 5: WebBridge.onNfcTransceiveCommandsSuccess(bridge, messageId, payload); break;
            default: WebBridge.onNfcTransceiveCommandsError(bridge, messageId, payload); break;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        // Unbox the value by kind, relay it to the page, then return the shared Unit instance.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 5:
            // A non-String argument throws ClassCastException here, before anything reaches the
            // page.
            case 6: dispatch((String) arg); break;
            case 3: {
                // Unboxing a null Boolean throws NullPointerException.
                boolean value = (Boolean) arg;
                // kind is 3 on this path, so this inner switch always picks onIsNfcEnabledSuccess.
                // In the case-4 block below, the inner switch always picks the default,
                // onIsNfcSupportedSuccess.
                switch (kind) {
                    case 3: WebBridge.onIsNfcEnabledSuccess(bridge, messageId, value); break;
                    default: WebBridge.onIsNfcSupportedSuccess(bridge, messageId, value); break;
                }
                break;
            }
            case 4: {
                boolean value = (Boolean) arg;
                switch (kind) {
                    case 3: WebBridge.onIsNfcEnabledSuccess(bridge, messageId, value); break;
                    default: WebBridge.onIsNfcSupportedSuccess(bridge, messageId, value); break;
                }
                break;
            }
            default: {
                // Accepts any Number. intValue truncates, so a Long or Double code is narrowed
                // before it is sent as text.
                int code = ((Number) arg).intValue();
                WebBridge.onShowInAppReviewPopupError(bridge, messageId, code);
                break;
            }
        }
        return unit;
    }
}
