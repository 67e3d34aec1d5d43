/*
 * Applies a credit payments response to the hub view model. It stores the response, formats three
 * balance amounts and the remaining minimum due, and posts each one. It sets the payment banner
 * when nothing is due. Last, it rebuilds UI state and tracks a successful balance event.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal

class BalanceUpdateHandler(
    private val viewModel: SCCHubViewModel
): (GetCreditPaymentsResponse) -> Unit {
    override fun invoke(it: GetCreditPaymentsResponse) {
        viewModel.balanceInfo = it
        val sccBalance = it.sccBalance
        val amount = AmountFormats
        // A null balance object or a null amount falls back to zero, so every field is still
        // posted rather than skipped.
        val balanceToMask = amount.formatWithPattern(
            sccBalance?.postedBalance ?: BigDecimal(0), "###,##0.00"
        )
        // maskIfClosed is a member extension of the view model, so it can only be called inside
        // with(viewModel).
        viewModel.maskedCardNumber.postValue(with(viewModel) { balanceToMask.maskIfClosed() })

        val creditToMask = amount.formatWithPattern(
            sccBalance?.totalCredit ?: BigDecimal(0), "###,##0"
        )
        viewModel.maskedRoutingNumber.postValue(with(viewModel) { creditToMask.maskIfClosed() })

        val availableToMask = amount.formatWithPattern(
            sccBalance?.availablecredit ?: BigDecimal(0), "###,##0.00"
        )
        viewModel.maskedBalance.postValue(with(viewModel) { availableToMask.maskIfClosed() })

        val payment = it.payment
        // The banner is posted when there is no due-in-days value or the remaining minimum is zero
        // or below. With a null payment both checks fall back, so it is posted. compareTo ignores
        // BigDecimal scale, so 0.00 also counts as zero. Otherwise the banner is left as it was.
        if (payment?.paymentdueindays == null ||
            (payment.remainingminimumdue ?: BigDecimal(0)).compareTo(BigDecimal(0)) <= 0) {
            viewModel.bannerMessage.postValue(StringRes.scc_payment_banner_message to "")
        }

        val paymentDue = amount.formatWithPattern(
            payment?.remainingminimumdue ?: BigDecimal(0), "###,##0.00"
        )
        viewModel.tooltipText.postValue(paymentDue)

        val isClosed = viewModel.securedAccount?.enrollmentStatus ==
                SecuredCardApprovalStatus.CLOSED
        // The reset runs after the masked values above were posted, so for a closed account it
        // acts on what was just set.
        if (isClosed) viewModel.resetMaskedFields()
        // UI state is rebuilt and success is tracked only after every field above has been posted.
        viewModel.updateUiState()
        viewModel.sccHubEvent.resultsBalance = "success"
        viewModel.trackEvent(viewModel.sccHubEvent)
    }
}
