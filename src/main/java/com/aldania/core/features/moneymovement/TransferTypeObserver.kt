package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTTopUp
import xm.CardState

/** The account's limits for money in from a debit card: a transfer in keeps them, and the page tells them. */
class TransferTypeObserver(
    private val type: MoneyMovementAmountInputFragment.AmountTransferType,
    private val fragment: MoneyMovementAmountInputFragment
) : Observer<IFTTopUp?> {
    override fun onChanged(value: IFTTopUp?) {
        if (type != MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER || value == null) return
        LimitText.apply(fragment, value.minamount, value.maxamount)
    }
}

/** Puts the limits [min] to [max] on the page's amount field and its limit line. */
internal object LimitText {
    fun apply(fragment: MoneyMovementAmountInputFragment, min: String?, max: String?) {
        val binding = fragment.fragmentMoneyAmountInputBinding
        min?.let { binding.amountInput.setInputMin(CardState(it)) }
        max?.let { binding.amountInput.setInputMax(CardState(it)) }
        if (min != null && max != null) {
            binding.limitInfo.text = fragment.getString(R.string.money_movement_limit_info, min, max)
        }
    }
}
