// Stand-in for AndroidX's AlertDialog.Builder: builds a platform AlertDialog from its DialogParams.
package compat;

import android.app.AlertDialog;
import android.content.Context;

public final class AlertDialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns a platform AlertDialog, where AndroidX's builder returns its own AppCompat
     * AlertDialog.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setCancelable(params.cancelable)
                .create();
    }
}
