/*
 * Caps each edited amount at the credit line's maximum funding amount. It then posts the formatted
 * amount, its fee and an in-range-and-valid flag to the fragment's view model, using the
 * fragment's binding and hooks.
 */
package com.renmenia.scc.presentation.creditlimit.component

import android.text.Editable
import com.renmenia.commonui.components.TextEditListener
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.scc.modal.CreditLineModel

class AmountTextWatcher(private val fragment: BaseFoundingFragment, private val creditLimit: CreditLineModel) : TextEditListener {

    override fun onTextEdited(text: Editable) = with(fragment) {
        val finalAmount = binding.amountInput.finalAmount.let {
            // Typing 1500 against a 1000 maximum yields 1000.
            if (it > creditLimit.maxFundingAmount.amount) creditLimit.maxFundingAmount.amount
            else it
        }
        viewModel.amountText.postValue(
            AmountFormats.formatWholeDollars(finalAmount)
        )
        viewModel.subtitle.postValue(
            AmountFormats.formatWithPattern(fragment.calculateFee(creditLimit.currentCreditLine, finalAmount), "###,##0")
        )
        viewModel.isLoading.postValue(
            binding.amountInput.isAmountInRange
                    && isAmountValid(finalAmount, creditLimit)
        )
    }
}
