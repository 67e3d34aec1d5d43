package com.tordaria.ingosdk.android.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

/** Builds a plain alert dialog and shows it while the calling screen is in front. */
public final class ShowAlertDialog extends ShowDialog {

    private ShowAlertDialog() {
    }

    public static Dialog showAlertDialog(Context context, Class<?> caller, int titleId, int messageId,
                                         int positiveButtonId, OnClickListener positiveButtonListener,
                                         int negativeButtonId, OnClickListener negativeButtonListener) {
        Dialog dialog = createAlertDialog(context, titleId, messageId, positiveButtonId, positiveButtonListener,
                negativeButtonId, negativeButtonListener);
        showDialogIfRequiredActivityIsInForeground(dialog, context, caller);
        return dialog;
    }

    public static Dialog showAlertDialog(Context context, Class<?> caller, int titleId, String message,
                                         int positiveButtonId, OnClickListener positiveButtonListener,
                                         int negativeButtonId, OnClickListener negativeButtonListener) {
        Dialog dialog = createAlertDialog(context, titleId, message, positiveButtonId, positiveButtonListener,
                negativeButtonId, negativeButtonListener);
        showDialogIfRequiredActivityIsInForeground(dialog, context, caller);
        return dialog;
    }

    /** A dialog with up to three buttons; an id of -1 leaves that button out. The message may hold HTML. */
    public static AlertDialog showAlertDialog(Context context, Class<?> caller, String title, String message,
                                              int positiveButtonId, OnClickListener positiveButtonListener,
                                              int negativeButtonId, OnClickListener negativeButtonListener,
                                              int neutralButtonId, OnClickListener neutralButtonListener) {
        AlertDialog dialog = createAlertDialog(context, title, message, positiveButtonId, positiveButtonListener,
                negativeButtonId, negativeButtonListener, neutralButtonId, neutralButtonListener);
        // The caller looks up the dialog's buttons, which exist once it is shown.
        dialog.show();
        return dialog;
    }
}
