// Stand-in for AndroidX's AlertDialog.Builder under an invented name: builds a platform AlertDialog from its DialogParams.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import compat.DialogParams;

public final class ao0 {
    public final Object m = new DialogParams();
    private final Context context;

    public ao0(Context context) {
        this.context = context;
    }

    public AlertDialog k() {
        DialogParams params = (DialogParams) m;
        return new AlertDialog.Builder(context)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                .setCancelable(params.cancelable)
                .create();
    }
}
