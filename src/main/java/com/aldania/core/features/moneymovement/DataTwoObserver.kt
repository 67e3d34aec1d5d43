package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import java.math.BigDecimal

/** The account's balance, loaded again: an amount it does not cover is told at once (the confirmation refuses it too). */
class DataTwoObserver(private val fragment: MoneyMovementOutSelectCardFragment) : Observer<BigDecimal?> {
    override fun onChanged(value: BigDecimal?) {
        @Suppress("DEPRECATION")
        val amount = fragment.arguments?.getSerializable("amount_value_key") as? BigDecimal ?: return
        if (value != null && amount > value) fragment.showErrorDialog(subTitle = fragment.getString(R.string.money_transfer_over_balance))
    }
}
