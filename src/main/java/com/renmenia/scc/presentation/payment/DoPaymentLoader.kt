/*
 * Builds a one-time secured card payment request and submits it through the view model's secured
 * card repository. The amount and other-amount key come from the view model, and the account and
 * token values come from the constructor. The remaining fields are fixed strings. The submission
 * also carries the identifier of the first cached secured card account.
 */
package com.renmenia.scc.presentation.payment

import com.renmenia.commonapi.domain.model.securedcreditcard.PayOffSCCPaymentRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import java.math.BigDecimal

class DoPaymentLoader(
    private val viewModel: SCCPaymentViewModel,
    private val accountId: String,
    private val accountNumber: String,
    private val paymentAccountType: String,
    private val paymentToken: String
) {
    suspend fun load(): ApiResult<SccTransactionResult> {
        // A missing amount is sent as zero rather than stopping the request.
        val amount = viewModel.amount.value ?: BigDecimal(0)
        val key = viewModel.otherAmountKey
        val request = PayOffSCCPaymentRequest(
            "OneTime",
            "",
            amount,
            accountId,
            accountNumber,
            "SCC",
            "DateDriven",
            paymentAccountType,
            "USD",
            "Account",
            "USD",
            "Account",
            "execute",
            key,
            paymentToken
        )
        // Identifier of the first cached secured card account, or empty when none is cached
        val id = SecuredCreditCardRepository.SecuredCardCache
            .cardsResponse
            ?.sccAccounts
            ?.firstOrNull()
            ?.accountIdentifier
            .orEmpty()
        // When no card account is cached, id is empty and is still passed on to submitCardRequest.
        return viewModel.sccRepository.submitCardRequest(request, id)
    }
}
