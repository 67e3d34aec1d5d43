/*
 * Activates a physical card in three steps: removePaymentInstrument for the resolved account, a
 * pick of the newest physical instrument matching the card's last four digits from that response,
 * then a verify request built from the entered details. A success, or a result carrying error code
 * 70216, turns feature control on for the account; the verify result is returned either way.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentSelector
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.model.ActivateCardModel

class ActivateCardContinuation(
    private val accountId: String?,
    private val useCase: ActivateCardUseCase,
    private val cardInfo: ActivateCardModel
) {
    suspend operator fun invoke(): ApiResult<*> {
        // Fall back to the stored account identifier when none was passed in
        val resolvedAccountId = if (accountId.isNullOrEmpty()) {
            // A missing or non-String stored value yields an empty identifier, which every call
            // below then uses as is.
            useCase.sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
        } else {
            accountId
        }

        // getOrThrow makes a failed removal throw out of invoke, so neither verification nor the
        // feature-control update runs.
        val removeResponse = useCase.repository.removePaymentInstrument(resolvedAccountId).getOrThrow()

        val paymentInstrumentsId = PaymentInstrumentSelector.getLatestPhysicalInstrumentId(
            removeResponse.paymentInstruments,
            cardInfo.last4Pan
        )
        val request = ActivateCardRequest(
            cardNumber = cardInfo.last4Pan,
            expDate = cardInfo.expDate,
            cvv = cardInfo.cvv,
            ssn = cardInfo.ssn,
            atmPin = cardInfo.pin,
            paymentInstrumentIdentifier = paymentInstrumentsId
        )
        val verifyResponse = useCase.repository.verifyPaymentInstrument(
            resolvedAccountId,
            cardInfo.accountType?.type.orEmpty(),
            request
        )

        if (verifyResponse is ApiResult.Success || verifyResponse.hasErrorCode(70216)) {
            useCase.featureControl.setFeatureControl(resolvedAccountId, true, true)
        }

        return verifyResponse
    }
}
