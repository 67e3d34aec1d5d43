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
        // Progress is hidden first so it clears on both the modal and the validator path.
        fragment.hideProgress()
        // Missing limits default to zero. A null minimum never triggers the insufficient-balance
        // modal for a non-negative balance.
        val minFunding = sccCLResponse.availableFundingAmount?.min ?: BigDecimal.ZERO
        val maxFunding = sccCLResponse.creditLine?.maxCreditLine ?: BigDecimal.ZERO

        val minText = AmountFormats.formatTrimmed(minFunding)
        val maxText = AmountFormats.formatTrimmed(maxFunding)

        fragment.limitComponent.minFundingText.postValue(minText)
        fragment.limitComponent.maxFundingText.postValue(maxText)

        fragment.limitComponent.fundingInfoText.postValue(
            fragment.getString(
                StringRes.fundingInfoMessage,
                AppConfig.baseUrl,
                fragment.last4Pan
            )
        )

        fragment.limitComponent.submitHintText.postValue(fragment.getString(StringRes.submitHintMessage))

        // A minimum above the balance blocks setting a limit. For example, a minimum of 200
        // against a balance of 150 shows the modal.
        if (minFunding > fragment.amountHolder.value) {
            fragment.mBinding.limitText.visibility = View.INVISIBLE
            fragment.requireActivity().showModalResult(
                modal = ModalStyle.ERROR,
                title = fragment.getString(StringRes.insufficientBalanceTitle),
                message = fragment.getString(StringRes.insufficientBalanceMessage),
                primaryActionText = fragment.getString(StringRes.insufficientBalanceAction),
                secondaryActionText = fragment.getString(StringRes.secondaryActionText),
                primaryCallback = InsufficientBalancePrimaryAction(fragment),
                onDismissAction = InsufficientBalanceDismissAction(fragment)
            ).apply {
                // Not cancelable, so the user must leave through the primary or dismiss action.
                isCancelable = false
            }
        } else {
            fragment.mBinding.limitText.visibility = View.VISIBLE
            fragment.limitComponent.balanceText.postValue(
                AmountFormats.format(fragment.amountHolder, "###,##0.00")
            )

            val minFundingWithSymbol = AmountFormats.formatTrimmed(minFunding)
            // Validation is attached only when the balance covers the minimum.
            fragment.mBinding.amountField.apply {
                setAfterInputValidator(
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
