/*
 * Fills in the set credit limit screen once the credit line response arrives. It derives minimum
 * and maximum funding, then posts the hint, error, funding info and submit texts to the fragment's
 * limit component. Next it compares the minimum with the fragment's balance: a shortfall hides the
 * limit text and shows a blocking error modal, while any other result shows the balance and
 * attaches the amount validator that the field runs after each input.
 */
package com.renmenia.scc.presentation.creditlimit

import android.view.View
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal

class SetCreditLimitResponseHandler(
    private val fragment: SetCreditLimitFragment
) : (CreditLineInfo) -> Unit {
    override fun invoke(sccCLResponse: CreditLineInfo) {
        fragment.hideProgress()
        // A missing funding amount or credit line falls back to zero, so with both absent the
        // minimum and maximum are 0 and the modal shows only when the balance is negative.
        val minFunding = sccCLResponse.availableFundingAmount?.min ?: BigDecimal.ZERO
        val maxFunding = sccCLResponse.creditLine?.maxcreditline ?: BigDecimal.ZERO

        val minText = AmountFormats.formatDollarsTrimmed(minFunding)
        val maxText = AmountFormats.formatDollarsTrimmed(maxFunding)

        // The hint shows the minimum and the error text shows the maximum, both formatted as
        // trimmed dollars.
        fragment.limitComponent.hintText.postValue(minText)
        fragment.limitComponent.errorText.postValue(maxText)

        fragment.limitComponent.fundingInfoText.postValue(
            fragment.getString(
                StringRes.fundingInfoMessage,
                AppConfig.baseUrl,
                fragment.last4Pan
            )
        )

        fragment.limitComponent.submitHintText.postValue(fragment.getString(StringRes.submitHintMessage))

        // The check is strict: a minimum of 200 against a balance of 150 opens the modal, while a
        // balance of exactly 200 takes the field path.
        if (minFunding > fragment.balance.amount) {
            fragment.mBinding.limitText.visibility = View.INVISIBLE
            fragment.requireActivity().showModalResult(
                style = ModalStyle.ERROR,
                title = fragment.getString(StringRes.insufficientBalanceTitle),
                message = fragment.getString(StringRes.insufficientBalanceMessage),
                buttonText = fragment.getString(StringRes.insufficientBalanceAction),
                cancelButtonText = fragment.getString(StringRes.secondaryActionText),
                primaryCallback = CloseFlowAction(fragment),
                secondaryCallback = FinishActivityAction(fragment)
            ).apply {
                // The modal cannot be dismissed without a choice, so the user must either close
                // the flow or finish the activity.
                isCancelable = false
            }
        } else {
            fragment.mBinding.limitText.visibility = View.VISIBLE
            fragment.limitComponent.balanceText.postValue(
                AmountFormats.formatWithPattern(fragment.balance, "###,##0.00")
            )

            val minFundingWithSymbol = AmountFormats.formatDollarsTrimmed(minFunding)
            fragment.mBinding.amountField.apply {
                // The validator captures this field and the funding bounds computed from this
                // response, so a later response has to replace it for new bounds to take effect.
                afterInputValidator = (
                    CreditLimitAmountValidator(
                        this,
                        fragment,
                        maxFunding,
                        minFundingWithSymbol,
                        minFunding
                    )
                )
            }
        }
    }
}
