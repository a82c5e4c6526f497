/*
 * Turns the end of a bridge action into a no-argument Kotlin function. The kind fixed at
 * construction selects which static WebBridge success method receives the stored bridge and
 * message id when invoke() runs. The runnables in this package create one right after changing
 * preferences or consent state and invoke it straight away, so the reply is sent from the same
 * thread that did the work.
 */
package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import runtime.Logging;

public final class ActionCallback extends FunctionReferenceImpl implements Function0 {
    /**
     * Selects the success method. Values 0 to 5 map to their own cases in execute(), and any other
     * value, such as 6, falls to the review-popup reply.
     */
    public final int kind;
    public final WebBridge bridge;
    /**
     * Id of the request this callback answers. It is passed unchanged to the WebBridge success
     * method.
     */
    public final String messageId;

    public ActionCallback(WebBridge webBridge, String messageId, int kind) {
        // The base class gets arity 0, Logging as owner, and a name and signature string picked by
        // kind, which it uses to describe the reference. Kind 6 gets successCallback and every
        // other kind gets executeWebviewAction; kind 0 and unknown kinds share the last signature.
        super(0, Logging.class, kind == 6 ? "successCallback" : "executeWebviewAction", kind == 1 ? "deleteSharedPrefsRecord$lambda$15$executeWebviewAction$14(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V" : kind == 2 ? "resetUMPConsentInformation$lambda$19$executeWebviewAction$18(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V" : kind == 3 ? "setSharedPrefsBooleanRecord$lambda$13$executeWebviewAction$12(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V" : kind == 4 ? "setSharedPrefsNumberRecord$lambda$11$executeWebviewAction$10(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V" : kind == 5 ? "setSharedPrefsStringRecord$lambda$9$executeWebviewAction$8(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V" : kind == 6 ? "showInAppReviewPopup$lambda$25$successCallback(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V" : "deleteAllSharedPrefs$lambda$17$executeWebviewAction$16(Lcom/tortavel/publictransportcard/OtmAndroidBridge;Ljava/lang/String;)V", 0);
        this.kind = kind;
        this.bridge = webBridge;
        this.messageId = messageId;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch runs execute() and returns Unit.INSTANCE, so the kind only matters
        // inside execute().
        switch (this.kind) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            case 2:
                execute();
                return unit;
            case 3:
                execute();
                return unit;
            case 4:
                execute();
                return unit;
            case 5:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }

    /**
     * Reads the fields into locals and dispatches on kind. For example, kind 3 calls
     * onSetBooleanRecordSuccess(bridge, messageId). The success methods take only the bridge and
     * the id, so no result value is handed over.
     */
    public final void execute() {
        int kind = this.kind;
        String messageId = this.messageId;
        WebBridge bridge = this.bridge;
        switch (kind) {
            case 0:
                WebBridge.onDeleteAllSharedPrefsSuccess(bridge, messageId);
                return;
            case 1:
                WebBridge.onDeleteSharedPrefsRecordSuccess(bridge, messageId);
                return;
            case 2:
                WebBridge.onResetUMPConsentInformationSuccess(bridge, messageId);
                return;
            case 3:
                WebBridge.onSetSharedPrefsBooleanRecordSuccess(bridge, messageId);
                return;
            case 4:
                WebBridge.onSetSharedPrefsNumberRecordSuccess(bridge, messageId);
                return;
            case 5:
                WebBridge.onSetSharedPrefsStringRecordSuccess(bridge, messageId);
                return;
            default:
                WebBridge.onShowInAppReviewPopupSuccess(bridge, messageId);
                return;
        }
    }
}
