/*
 * Implements PaymentInstrumentRepository by forwarding each method to one PaymentInstrumentApi
 * endpoint inside requestApiCall, so callers get an ApiResult. Every method passes
 * CommonApiConfig.countryCode, read inside the block when it runs, along with the caller's
 * idempotency keys, identifiers and request bodies. Two methods first build a request object from
 * plain strings. The class holds no state beyond the api reference, so its methods need no call
 * order.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.PaymentInstrumentApi
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOptionsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CreatePushProvisionRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.CreateTokenIdRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.CardsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentCard
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.TokenStatusResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.TrackCardResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.VirtualCardInfoResponse
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

class PaymentInstrumentRepoImpl(
    val api: PaymentInstrumentApi,
) : PaymentInstrumentRepository {
    override suspend fun addPaymentInstrument(
        idempotencyKey: String,
        request: PaymentInstrumentRequest,
    ): ApiResult<PaymentInstrumentResponse> {
        return requestApiCall {
            // Sends the caller's request to the status update endpoint, keyed by the idempotency
            // key, and returns that endpoint's PaymentInstrumentResponse.
            api.updatePaymentInstrumentStatus(
                CommonApiConfig.countryCode,
                idempotencyKey,
                request,
            )
        }
    }

    override suspend fun removePaymentInstrument(idempotencyKey: String): ApiResult<PaymentInstrumentResponse> {
        return requestApiCall {
            // The only argument besides the country code is the idempotency key, which goes to the
            // instruments lookup endpoint.
            api.getPaymentInstruments(
                CommonApiConfig.countryCode,
                idempotencyKey,
            )
        }
    }

    override suspend fun linkPaymentInstrument(
        idempotencyKey: String,
        paymentInstrumentIdentifier: String,
    ): ApiResult<TrackCardResponse> {
        return requestApiCall {
            // The argument order here is idempotency key, identifier, then country code, unlike
            // most endpoints in this class. All three are Strings, so swapping them would still
            // compile.
            api.getTrackingStatus(
                idempotencyKey,
                paymentInstrumentIdentifier,
                CommonApiConfig.countryCode,
            )
        }
    }

    override suspend fun getPaymentInstrumentOptions(): ApiResult<CardsResponse> {
        return requestApiCall {
            // Takes no caller input; only the country code selects the card list.
            api.getCards(
                CommonApiConfig.countryCode,
            )
        }
    }

    override suspend fun getPaymentInstrument(idempotencyKey: String): ApiResult<CardReplacementEligibilityResponse> {
        return requestApiCall {
            // The idempotency key comes after the country code, as it does for most endpoints in
            // this class.
            api.getCardReplacementEligibility(
                CommonApiConfig.countryCode,
                idempotencyKey
            )
        }
    }

    override suspend fun createPaymentToken(
        certificateHash: String,
        deviceId: String,
        encryptedPaymentToken: String?,
    ): ApiResult<TokenStatusResponse> {
        return requestApiCall {
            // Parameters are remapped into fields with other names: encryptedPaymentToken fills
            // deviceId, deviceId fills walletId, and certificateHash fills last4Pan. For example,
            // a call with ("h", "d", "t") sends deviceId "t", walletId "d" and last4Pan "h". Keep
            // this mapping when changing the signature.
            val request = CreateTokenIdRequest(
                deviceId = encryptedPaymentToken,
                walletId = deviceId,
                last4Pan = certificateHash,
            )
            // The request is built inside the requestApiCall block, so its construction runs in
            // the same wrapped call as the network request.
            api.createTokenId(
                CommonApiConfig.countryCode,
                request
            )
        }
    }

    override suspend fun listPaymentInstruments(): ApiResult<CardOptionsResponse> {
        return requestApiCall {
            // Like getPaymentInstrumentOptions, this depends only on the country code.
            api.getCardOptions(CommonApiConfig.countryCode)
        }
    }

    override suspend fun updatePaymentInstrument(
        idempotencyKey: String,
        certificateHash: String,
        encryptedPaymentToken: String,
    ): ApiResult<PaymentCard> {
        return requestApiCall {
            // certificateHash becomes clientDeviceId and encryptedPaymentToken becomes
            // clientWalletId. Both are non-null here, unlike the token in createPaymentToken.
            val request = CreatePushProvisionRequest(
                clientDeviceId = certificateHash,
                clientWalletId = encryptedPaymentToken
            )
            api.createPushProvision(
                CommonApiConfig.countryCode,
                idempotencyKey,
                request,
            )
        }
    }

    override suspend fun verifyPaymentInstrument(
        cardNumber: String,
        cvn: String,
        request: ActivateCardRequest,
    ): ApiResult<ActivateCardResponse> {
        return requestApiCall {
            // The card number and CVN come before the country code as positional Strings, so their
            // order must match the api declaration exactly.
            api.activateCard(
                cardNumber,
                cvn,
                CommonApiConfig.countryCode,
                request,
            )
        }
    }

    override suspend fun getPaymentInstrumentBalance(idempotencyKey: String, currencyCode: String): ApiResult<VirtualCardInfoResponse> {
        return requestApiCall {
            // The currency code is passed last, after the country code and the idempotency key.
            api.getVirtualCardInfo(
                CommonApiConfig.countryCode,
                idempotencyKey,
                currencyCode,
            )
        }
    }

    override suspend fun setPaymentInstrumentDefault(
        idempotencyKey: String,
        request: CardReplacementRequest,
    ): ApiResult<CommonApiResponse> {
        return requestApiCall {
            // This is one of the endpoints where the idempotency key comes before the country
            // code, so the order differs from getPaymentInstrument.
            api.replaceCard(
                idempotencyKey,
                CommonApiConfig.countryCode,
                request,
            )
        }
    }

    override suspend fun transferFunds(
        idempotencyKey: String,
        paymentInstrumentIdentifier: String,
        request: ChangePINRequest,
    ): ApiResult<ChangePINResponse> {
        return requestApiCall {
            // The endpoint takes four arguments: country code, idempotency key, the instrument
            // identifier, then the caller's ChangePINRequest body.
            api.changePin(
                CommonApiConfig.countryCode,
                idempotencyKey,
                paymentInstrumentIdentifier,
                request,
            )
        }
    }
}
