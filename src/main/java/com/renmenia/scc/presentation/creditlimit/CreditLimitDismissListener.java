/*
 * Dismisses the credit limit confirm dialog when the bottom dialog's action fires. It then clears
 * the dialog's listener and the slide button's confirm listener, which detaches both from the
 * dismissed dialog.
 */
package com.renmenia.scc.presentation.creditlimit;

import com.renmenia.commonui.bottomdialog.BottomDialogCallback;
import com.renmenia.commonui.components.buttons.SlideButton;

public final class CreditLimitDismissListener implements BottomDialogCallback {
    public final CreditLimitConfirmDialog dialog;

    @Override
    public final void onAction() {
        this.dialog.dismiss();
        this.dialog.listener = null;
        SlideButton slideButton = this.dialog.slideButton;
        // The slide button may be null, in which case only the dialog listener is cleared.
        if (slideButton != null) {
            slideButton.setConfirmListener(null);
        }
    }

    public CreditLimitDismissListener(CreditLimitConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
