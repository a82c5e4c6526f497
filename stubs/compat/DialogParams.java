// Stand-in for AndroidX's AlertController.AlertParams: what the dialog builder AlertDialogBuilder shows.
package compat;

import android.content.DialogInterface;

public final class DialogParams {
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
}
