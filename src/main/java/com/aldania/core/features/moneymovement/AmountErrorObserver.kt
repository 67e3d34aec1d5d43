package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTOut

/** The account's limits for money out to a debit card: a deposit to a card keeps them, and the page tells them. */
class AmountErrorObserver(
    private val type: MoneyMovementAmountInputFragment.AmountTransferType,
    private val fragment: MoneyMovementAmountInputFragment
) : Observer<IFTOut?> {
    override fun onChanged(value: IFTOut?) {
        if (type != MoneyMovementAmountInputFragment.AmountTransferType.DEPOSIT || value == null) return
        LimitText.apply(fragment, value.minamount, value.maxamount)
    }
}
