/*
 * Row-click callback for the frequency list: it passes the item to the dialog's listener, if one
 * is set, and then dismisses the dialog.
 */
package com.renmenia.billpay.presentation.payment.dialog

import com.renmenia.billpay.presentation.payment.model.FrequencyItemModel

internal class FrequencyItemClickHandler(private val dialog: BillPayFrequencyDialog) : (FrequencyItemModel) -> Unit {

    override fun invoke(item: FrequencyItemModel) {
        dialog.onFrequencySelected?.invoke(item)
        dialog.dismiss()
    }
}
