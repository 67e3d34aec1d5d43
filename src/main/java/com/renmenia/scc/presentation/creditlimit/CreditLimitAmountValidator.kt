/*
 * Runs after each input to the credit limit amount field. While the field has no validators, it
 * installs the minimum-funding and exceed-balance validators and does nothing else. Once
 * validators exist, it clamps the typed text to the maximum funding and writes the whole-dollar
 * result back to the fragment's binding and its limit component.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.AmountFormEditText
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal

class CreditLimitAmountValidator(
    private val amountField: AmountFormEditText,
    private val creditLimitFragment: SetCreditLimitFragment,
    private val maxFunding: BigDecimal,
    private val minFundingWithSymbol: String,
    private val minFunding: BigDecimal
) : () -> Unit {
    override fun invoke() {
        // A run that installs the validators does not clamp or post anything, so the current text
        // is left as typed until a later run.
        if (!amountField.hasNoValidators()) {
            val result = creditLimitFragment.clampAmount(
                amountField.text,
                maxFunding
            )
            val displayAmount = AmountFormats.formatWholeDollars(result.second)
            // The field is rewritten only when the first element of the pair is true, which avoids
            // replacing text the clamp left alone; the cursor is then moved to the end, since
            // setText does not keep it there.
            if (result.first) {
                creditLimitFragment.mBinding.amountField.originEditText.setText(displayAmount)
                creditLimitFragment.mBinding.amountField.originEditText.setSelection(displayAmount.length)
            }
            creditLimitFragment.limitComponent.amountText.postValue(displayAmount)
            // The loading flag is posted from the binding's amount field valid state rather than
            // from the field passed in.
            creditLimitFragment.limitComponent.isLoading.postValue(creditLimitFragment.mBinding.amountField.validState.get())
        } else {
            // The minimum-funding message embeds the formatted minimum, and its predicate receives
            // both bounds.
            amountField.addValidator(
                creditLimitFragment.getString(StringRes.minFundingErrorMessage, minFundingWithSymbol),
                SetCreditLimitAmountPredicate(creditLimitFragment, maxFunding, minFunding)
            )
            amountField.addValidator(
                creditLimitFragment.getString(StringRes.exceedBalanceErrorMessage),
                SetLimitAmountValidator(
                    creditLimitFragment,
                    maxFunding
                )
            )
        }
    }
}
