package com.aldania.core.features.moneymovement

import android.text.Editable
import android.text.TextWatcher

/** The amount typed changed: the view model keeps it and Continue is on only for an amount within the limits. */
class AmountTextWatcher(private val fragment: MoneyMovementAmountInputFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val input = fragment.fragmentMoneyAmountInputBinding.amountInput
        val empty = input.isEmptyOrZero()
        fragment.viewModel.amount.value = if (empty) null else input.getFinalAmount()
        fragment.setContinueButtonEnabled(!empty && input.isWithinLimits() && fragment.viewModel.limitStatus.value != false)
    }
}
