/*
 * Exposes the secured credit card operations as suspend methods on a GatewayConnection subclass.
 * Every method follows one pattern: it calls a method on the object from getService(), passing its
 * own arguments plus the value of getGatewayHeader(). It then hands that result, with the Java
 * class of the expected response, to the inherited fetch. Kotlin evaluates the service call,
 * header lookup included, before fetch is entered, so headers are read once per request at call
 * time. The class holds no state of its own, so nothing here forces an order between calls.
 */
package com.aldania.networkcorelib.connections.scc

import androidx.annotation.Keep
import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.scc.data.ApplySecuredCreditCardRequest
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreSearchRequest
import com.aldania.networkcorelib.connections.scc.data.EnrollSccResponse
import com.aldania.networkcorelib.connections.scc.data.GetBannersResponse
import com.aldania.networkcorelib.connections.scc.data.GetBillSectionResponse
import com.aldania.networkcorelib.connections.scc.data.GetCLDResponse
import com.aldania.networkcorelib.connections.scc.data.GetCreditLimitResponse
import com.aldania.networkcorelib.connections.scc.data.GetCreditPaymentsResponse
import com.aldania.networkcorelib.connections.scc.data.GetPaymentResourcesResponse
import com.aldania.networkcorelib.connections.scc.data.IncreaseCreditLimitEligibilityResponse
import com.aldania.networkcorelib.connections.scc.data.SCCCustomerProfileResponse
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayRequest
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayResponse
import com.aldania.networkcorelib.connections.scc.data.SccCancelResponse
import com.aldania.networkcorelib.connections.scc.data.SccUploadSCRAResponse
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditInfo
import com.aldania.networkcorelib.connections.scc.data.TransferCreditLimitFundsRequest
import com.aldania.networkcorelib.connections.scc.data.TransferCreditLimitFundsResponse
import com.aldania.networkcorelib.connections.scc.data.UpdateCreditInfoResponse
import com.aldania.networkcorelib.connections.scc.data.UploadSCRARequest
import com.aldania.networkcorelib.gateway.GatewayAPIs
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

@Keep
class SecuredCreditCardConnection : GatewayConnection() {
    /**
     * Sends the caller's AcceptTermsRequest for the account and decodes the reply as a plain
     * GatewayResponse rather than a terms-specific type.
     */
    suspend fun agreeAgreement(
        accountIdentifier: String,
        termsRequest: AcceptTermsRequest
    ): GatewayResponse {
        return fetch(
            getService().acceptTerm(accountIdentifier, getGatewayHeader(), termsRequest),
            GatewayResponse::class.java
        )
    }

    /**
     * Arguments go by name, so they do not rely on the service method's parameter order; the time
     * string is forwarded without parsing.
     */
    suspend fun cancelSccAutoPay(accountIdentifier: String,time: String): SccCancelResponse {
        return fetch(
            getService().cancelSccAutoPay(sccaccountidentifier = accountIdentifier, canceldatetime = time, headers = getGatewayHeader()),
            SccCancelResponse::class.java
        )
    }

    /**
     * Targets one scheduled payment rule by id and shares SccCancelResponse with cancelSccAutoPay.
     */
    suspend fun cancelSccTransation(scheduledpaymentruleid: Int): SccCancelResponse {
        return fetch(
            getService().cancelSccTransation(scheduledpaymentruleid, getGatewayHeader()),
            SccCancelResponse::class.java
        )
    }

    /**
     * The amount stays a String end to end, wrapped unchanged in TransferCreditLimitFundsRequest,
     * the same type increaseCreditLimit and transferCreditLimitFunds build; no account id is
     * passed.
     */
    suspend fun decreaseCreditLimit(amount: String): GatewayResponse {
        return fetch(
            getService().decreaseCreditLimit(
                TransferCreditLimitFundsRequest(
                    amount
                ), getGatewayHeader()
            ),
            GatewayResponse::class.java
        )
    }

    /**
     * Builds a CreditScoreSearchRequest with its no-argument constructor on every call, so the
     * body holds whatever that constructor sets and only the account id changes.
     */
    suspend fun getCreditScore(sccAccountIdentifier: String): CreditScoreResponse {
        return fetch(
            getService().getCreditScore(sccAccountIdentifier, CreditScoreSearchRequest(), getGatewayHeader()),
            CreditScoreResponse::class.java
        )
    }

    suspend fun getSCCProfileExtension(accountIdentifier: String): SCCCustomerProfileResponse {
        return fetch(
            getService().getSCCProfileExtension(
                accountIdentifier,
                getGatewayHeader()
            ),SCCCustomerProfileResponse::class.java
        )
    }

    /**
     * Looks terms up by terminal type instead of by account, unlike getTerms, which decodes into
     * the same TermsResponse.
     */
    suspend fun getSccTerms(terminalType: Int): TermsResponse {
        return fetch(
            getService().getSccTerms(terminalType = terminalType, headers = getGatewayHeader()),
            TermsResponse::class.java
        )
    }

    /**
     * The request names no account; only the headers go with it.
     */
    suspend fun getSecuredCreditCardAccountInfo(): SecuredCreditCardResponse {
        return fetch(
            getService().getSecuredCardAccountDetails(getGatewayHeader()),
            SecuredCreditCardResponse::class.java
        )
    }

    /**
     * Sends only headers and decodes into a bare GatewayResponse, so callers get no
     * eligibility-specific fields from this method.
     */
    suspend fun getSecuredCreditCardEligibilities(): GatewayResponse {
        return fetch(
            getService().getSecuredCardEligibilities(getGatewayHeader()),
            GatewayResponse::class.java
            )
    }

    suspend fun getTerms(accountIdentifier: String): TermsResponse {
        return fetch(
            getService().getTerms(accountIdentifier, getGatewayHeader()),
            TermsResponse::class.java
        )
    }

    /**
     * Mirror of decreaseCreditLimit: the same unparsed amount string in the same request type,
     * sent to the service's increaseCreditLimit instead.
     */
    suspend fun increaseCreditLimit(amount: String): GatewayResponse {
        return fetch(
            getService().increaseCreditLimit(
                TransferCreditLimitFundsRequest(
                    amount
                ), getGatewayHeader()
            ), GatewayResponse::class.java
        )
    }

    /**
     * Forwards the caller's UploadSCRARequest unchanged, positioned between the account id and the
     * headers.
     */
    suspend fun uploadSccSCRADoc(
        accountIdentifier: String,
        scraRequest: UploadSCRARequest
    ): SccUploadSCRAResponse {
        return fetch(
            getService().uploadSCRADoc(
                accountIdentifier,
                scraRequest,
                getGatewayHeader()
            ),
            SccUploadSCRAResponse::class.java
        )
    }

    /**
     * Takes no account id, so nothing but the headers goes with the request.
     */
    suspend fun checkIncreaseLimitEligibility(): IncreaseCreditLimitEligibilityResponse {
        return fetch(
            getService().checkIncreaseLimitEligibility(getGatewayHeader()),
            IncreaseCreditLimitEligibilityResponse::class.java
        )
    }

    /**
     * Sends the ApplySecuredCreditCardRequest exactly as filled; its fields start at zero or
     * empty, so any value left unset goes out as that default.
     */
    suspend fun enrollSCC(request: ApplySecuredCreditCardRequest): EnrollSccResponse {
        return fetch(getService().enrollSCC(request, getGatewayHeader()), EnrollSccResponse::class.java)
    }

    /**
     * This and the next four fetch methods share one shape: an account id and the headers go to a
     * per-topic service method, each decoding into its own response type.
     */
    suspend fun fetchCreditLimitInfo(accountId: String): GetCreditLimitResponse {
        return fetch(
            getService().getSecuredCardCreditLine(accountId, getGatewayHeader()),
            GetCreditLimitResponse::class.java
        )
    }

    suspend fun fetchCreditPayments(accountId: String): GetCreditPaymentsResponse {
        return fetch(
            getService().getSecuredCardPayments(accountId, getGatewayHeader()),
            GetCreditPaymentsResponse::class.java
        )
    }

    suspend fun fetchDCLInfo(accountId: String): GetCLDResponse {
        return fetch(
            getService().getSecuredCardDCL(accountId, getGatewayHeader()),
            GetCLDResponse::class.java
        )
    }

    suspend fun fetchGetBillSection(accountId: String): GetBillSectionResponse {
        return fetch(
            getService().getBillSection(accountId, getGatewayHeader()),
            GetBillSectionResponse::class.java
        )
    }

    suspend fun fetchPaymentResources(accountId: String): GetPaymentResourcesResponse {
        return fetch(
            getService().getSecuredCardPaymentResources(accountId, getGatewayHeader()),
            GetPaymentResourcesResponse::class.java
        )
    }

    /**
     * Filters by account type, passed by name, rather than by account id.
     */
    suspend fun getBanners(accountType: String): GetBannersResponse {
        return fetch(
            getService().getBanners(accountType = accountType, headers = getGatewayHeader()),
            GetBannersResponse::class.java
        )
    }

    /**
     * Parameters arrive as request then account id, but the service method takes the account id
     * first, so this call reorders them; keep both orders in mind when editing either signature.
     */
    suspend fun sccAutoPay(request: SccAutoPayRequest,accountIdentifier: String): SccAutoPayResponse {
        return fetch(
            getService().sccAutoPay(accountIdentifier,request, getGatewayHeader()),
            SccAutoPayResponse::class.java
        )
    }

    /**
     * Shares the request type with the increase and decrease calls but is the only one of the
     * three that decodes into its own response class instead of GatewayResponse.
     */
    suspend fun transferCreditLimitFunds(amount: String): TransferCreditLimitFundsResponse {
        return fetch(
            getService().transferCreditLimitFunds(
                TransferCreditLimitFundsRequest(
                    amount
                ), getGatewayHeader()
            ),
            TransferCreditLimitFundsResponse::class.java
        )
    }

    /**
     * Sends the SecuredCreditInfo for the given account id, with headers last.
     */
    suspend fun updateCreditInfo(
        sccAccountId: String,
        creditInfo: SecuredCreditInfo
    ): UpdateCreditInfoResponse {
        return fetch(
            getService().updateCreditInfo(
                sccAccountId,creditInfo,getGatewayHeader()
            ),
            UpdateCreditInfoResponse::class.java
        )
    }
}
