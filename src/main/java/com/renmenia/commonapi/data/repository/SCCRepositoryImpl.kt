/*
 * Implements the secured credit card repository by forwarding each numbered override to one
 * SecuredCreditCardApi endpoint inside requestApiCall, which turns that call into the ApiResult
 * the method returns. Every api call gets CommonApiConfig.countryCode as its first argument,
 * followed by whatever ids or request bodies the caller passed. The class keeps no state besides
 * the api reference, so it does not require its methods to be called in any order.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.SecuredCreditCardApi
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfileAttachment
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditCardRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitIncreaseEligibilityResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange
import com.renmenia.commonapi.domain.model.securedcreditcard.EnrollSccResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.PaymentResources
import com.renmenia.commonapi.domain.model.securedcreditcard.PayOffSccPaymentRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCTransferCreditLimitFundsRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

/**
 * Only the api reference is held, and nothing is cached between calls, so each method starts a
 * fresh request.
 */
internal class SCCRepositoryImpl(
    val api: SecuredCreditCardApi
) : SecuredCreditCardRepository {

    override suspend fun fetchCardTransactions(customerId: String): ApiResult<GetBillSectionResponse> {
        // Returns the upcoming payments for customerId as a GetBillSectionResponse, and reads the
        // country code again on every call.
        return requestApiCall { api.getUpcomingPayments(CommonApiConfig.countryCode, customerId) }
    }

    /**
     * Passes scheduleId to cancelScheduledPayment, so this call cancels that scheduled payment
     * rather than only reading data.
     */
    override suspend fun fetchCard(scheduleId: Int): ApiResult<SccCancelResponse> {
        return requestApiCall { api.cancelScheduledPayment(CommonApiConfig.countryCode, scheduleId) }
    }

    override suspend fun lockCard(amount: String): ApiResult<Unit> {
        // The amount goes to postFunding as an unparsed string inside
        // SCCTransferCreditLimitFundsRequest, and any response body is dropped because the result
        // type is Unit.
        return requestApiCall { api.postFunding(CommonApiConfig.countryCode, SCCTransferCreditLimitFundsRequest(amount)) }
    }

    override suspend fun fetchCardByToken(customerId: String, consent: String): ApiResult<SccCancelResponse> {
        // Passes consent along with customerId to cancelAutopay, so calling this turns off autopay
        // for that customer.
        return requestApiCall { api.cancelAutopay(CommonApiConfig.countryCode, customerId, consent) }
    }

    override suspend fun fetchCardSettings(customerId: String): ApiResult<CreditLineInfo> {
        // Reads the customer's credit line as a CreditLineInfo.
        return requestApiCall { api.getCreditLine(CommonApiConfig.countryCode, customerId) }
    }

    override suspend fun fetchCardHistory(): ApiResult<SCCAccountResponse> {
        // Takes no customer id, so the accounts returned depend only on the country code and on
        // whatever context the api itself supplies.
        return requestApiCall { api.getAccountsDetails(CommonApiConfig.countryCode) }
    }

    override suspend fun fetchCardLimits(customerId: String): ApiResult<GetCreditPaymentsResponse> {
        return requestApiCall { api.getPayments(CommonApiConfig.countryCode, customerId) }
    }

    override suspend fun updateCardSettings(
        consumerId: String,
        request: SccCreditInfoRequest
    ): ApiResult<CreditLineRange> {
        // Sends the SccCreditInfoRequest to updateCreditLineSource for consumerId and returns the
        // resulting CreditLineRange.
        return requestApiCall { api.updateCreditLineSource(CommonApiConfig.countryCode, consumerId, request) }
    }

    override suspend fun submitCardApplication(request: CreditCardRequest): ApiResult<EnrollSccResponse> {
        // Enrolls the customer in the secured card using the whole CreditCardRequest.
        return requestApiCall { api.enrollInSecuredCard(CommonApiConfig.countryCode, request) }
    }

    override suspend fun fetchCardStatement(customerId: String): ApiResult<ConsumerProfile> {
        return requestApiCall { api.getConsumerProfileExtension(CommonApiConfig.countryCode, customerId) }
    }

    override suspend fun fetchCardAgreement(
        customerId: String
    ): ApiResult<PaymentResources> {
        // The literal true is always sent as the third argument to getPaymentSources, and callers
        // cannot change it.
        return requestApiCall { api.getPaymentSources(CommonApiConfig.countryCode, customerId, true) }
    }

    override suspend fun fetchCardPayment(
        request: SccAutoPayRequest,
        customerId: String
    ): ApiResult<SccAutoPayResponse> {
        // The two parameters arrive in the order request then customerId but are passed to
        // setAutopay as customerId then request.
        return requestApiCall { api.setAutopay(CommonApiConfig.countryCode, customerId, request) }
    }

    override suspend fun activateCard(amount: String): ApiResult<Unit> {
        // Uses the same request type as lockCard and unlockCard, but sends it to
        // increaseCreditLine.
        return requestApiCall { api.increaseCreditLine(CommonApiConfig.countryCode, SCCTransferCreditLimitFundsRequest(amount)) }
    }

    override suspend fun fetchCardPin(consumerId: String): ApiResult<CreditLimitDecreaseEligibilityResponse> {
        return requestApiCall { api.getCreditLineDecreaseEligibilities(CommonApiConfig.countryCode, consumerId) }
    }

    override suspend fun unlockCard(amount: String): ApiResult<Unit> {
        // Sends the given amount to decreaseCreditLine.
        return requestApiCall { api.decreaseCreditLine(CommonApiConfig.countryCode, SCCTransferCreditLimitFundsRequest(amount)) }
    }

    // Same request as decreaseCreditLimit, sent with an empty amount.
    suspend fun decreaseCreditLimitWithoutAmount(): ApiResult<Unit> {
        // This method is not an override, so it can be reached only through the concrete
        // SCCRepositoryImpl type and not through SecuredCreditCardRepository.
        return requestApiCall { api.decreaseCreditLine(CommonApiConfig.countryCode, SCCTransferCreditLimitFundsRequest("")) }
    }

    // The hub's banners: the maintenance banners of secured card accounts.
    override suspend fun fetchCardList(): Any = requestApiCall { GetBannersCoroutine(this, "scc")() }

    override suspend fun fetchCardSummary(): ApiResult<CreditLimitIncreaseEligibilityResponse> {
        // Unlike the decrease check, this eligibility check sends no customer id.
        return requestApiCall { api.getCreditLineIncreaseEligibilities(CommonApiConfig.countryCode) }
    }

    override suspend fun submitCardRequest(
        request: PayOffSccPaymentRequest,
        customerId: String
    ): ApiResult<SccTransactionResult> {
        // Sends the PayOffSccPaymentRequest for customerId to payOffSccPayment and returns an
        // SccTransactionResult.
        return requestApiCall { api.payOffSccPayment(CommonApiConfig.countryCode, customerId, request) }
    }

    override suspend fun updateCardStatus(
        customerId: String,
        request: ConsumerProfileAttachment
    ): ApiResult<Unit> {
        // Uploads the ConsumerProfileAttachment for customerId, and the response is reduced to
        // Unit, so callers see only success or failure.
        return requestApiCall { api.uploadConsumerProfileAttachment(CommonApiConfig.countryCode, customerId, request) }
    }
}
