/*
 * Closes the payment confirm sheet dialog when the bottom dialog's action callback fires. It holds
 * only the dialog and does nothing else.
 */
package com.renmenia.scc.presentation.payment;

import com.renmenia.commonui.bottomdialog.BottomDialogCallback;

public final class PaymentConfirmDismissListener implements BottomDialogCallback {
    public final SCCPaymentConfirmSheetDialog dialog;

    @Override
    public final void onAction() {
        this.dialog.dismiss();
    }

    public PaymentConfirmDismissListener(SCCPaymentConfirmSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
