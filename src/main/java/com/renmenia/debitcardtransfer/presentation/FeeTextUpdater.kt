/*
 * Success callback for the fee lookup: it hides progress, then sets actionLabel to
 * debit_card_transfer_fee_info, filled with the fee percentage and with the minimum fee as
 * formatted by formatAmount(false).
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.R

internal class FeeTextUpdater(private val fragment: DebitCardTransferLinkIntroductionFragment) :
    Function2<String, Money, Unit> {
    override fun invoke(feePercentage: String, minFeeAmount: Money) {
        fragment.hideProgress()
        fragment.binding.actionLabel.setText(
            fragment.getString(
                R.string.debit_card_transfer_fee_info,
                feePercentage,
                minFeeAmount.formatAmount(false)
            )
        )
    }
}
