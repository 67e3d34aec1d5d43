/*
 * Exposes credit builder loan operations as suspend functions, each wrapping a single gateway
 * service call. Every method first gets a header map from getGatewayHeader. It then passes that
 * map and its own arguments to the matching call on service, and hands the result to fetch
 * together with the class the reply is read into. The class holds no fields of its own, so its
 * methods need no particular call order, and each one asks getGatewayHeader anew. Arguments are
 * forwarded unchanged, except in getCBLCheckATP, getCreditScore and getTerms.
 */
package com.aldania.networkcorelib.connections.cbl

import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.cbl.data.CBLEligibilityResponse
import com.aldania.networkcorelib.connections.cbl.data.CBLPaymentSourceResponse
import com.aldania.networkcorelib.connections.cbl.data.CreditBuilderLoanTemplateResponse
import com.aldania.networkcorelib.connections.cbl.data.request.CBLCheckATPRequest
import com.aldania.networkcorelib.connections.cbl.data.request.CBLPaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.request.CBLSetAutoPaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.request.OpenCreditBuilderLoanRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CBLAutoPaymentResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CBLCheckATPResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CBLPaymentResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CBLSetAutoPaymentResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CloseLoanResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CreditBuilderLoanPreviewResponse
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import com.aldania.networkcorelib.connections.cbl.data.response.OpenCreditBuilderLoanResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreSearchRequest
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class CBLConnection : GatewayConnection() {

    /**
     * The reply is read as the base GatewayResponse, so callers get only the shared gateway fields
     * and no auto-payment details.
     */
    suspend fun cancelAutoPayment(): GatewayResponse {

        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.cancelAutoPayment(
                header = header
            ), GatewayResponse::class.java
        )
    }

    /**
     * A null scheduledPaymentId is passed to the service as is, since this method does no check of
     * its own.
     */
    suspend fun cancelScheduledPayment(scheduledPaymentId: String?): GatewayResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.cancelScheduledPayment(
                scheduledPaymentId = scheduledPaymentId,
                header = header
            ), GatewayResponse::class.java
        )
    }

    /**
     * Takes no loan id: the request to closePath2CreditLoan carries only the header.
     */
    suspend fun closeLoan(): CloseLoanResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.closePath2CreditLoan(
                header = header
            ),
            CloseLoanResponse::class.java
        )
    }


    /**
     * The request may be null and is forwarded unchanged as setAutoPaymentRequest.
     */
    suspend fun createAutoPayment(request: CBLSetAutoPaymentRequest?): CBLSetAutoPaymentResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.createCBLAutoPayment(
                setAutoPaymentRequest = request, header = header
            ), CBLSetAutoPaymentResponse::class.java
        )
    }

    suspend fun getAutoPaymentConfiguration(): CBLAutoPaymentResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.getAutoPaymentConfiguration(
                header = header
            ),
            CBLAutoPaymentResponse::class.java
        )
    }

    /**
     * Splits the request object into four separate service arguments instead of sending it whole,
     * renaming incomeFrequency to incomeFreq and expenseFrequency to expenseFreq on the way.
     */
    suspend fun getCBLCheckATP(request: CBLCheckATPRequest): CBLCheckATPResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.getCBLCheckATP(
                header = header,
                income = request.income,
                incomeFreq = request.incomeFrequency,
                expense = request.expense,
                expenseFreq = request.expenseFrequency
            ), CBLCheckATPResponse::class.java
        )
    }

    /**
     * Sends nothing but the header, and the reply is read into CBLEligibilityResponse.
     */
    suspend fun getCBLEligibility(): CBLEligibilityResponse {

        val header: Map<String, String> = getGatewayHeader()

        return fetch(
            service.getCBLEligibility(
                header = header
            ),
            CBLEligibilityResponse::class.java
        )
    }

    /**
     * Sends a default-constructed CreditScoreSearchRequest, so the caller cannot narrow the
     * search, and the score is fetched through getPath2CreditScore.
     */
    suspend fun getCreditScore(): CreditScoreResponse {
        val header: Map<String, String> = getGatewayHeader()

        return fetch(
            service.getPath2CreditScore(
                request = CreditScoreSearchRequest(),
                header = header
            ),
            CreditScoreResponse::class.java
        )
    }

    /**
     * scope is forwarded as paymentScope, and its allowed values are not checked here.
     */
    suspend fun getLoanDetail(scope: Int): LoanDetailResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.getLoanDetail(
                header = header,
                paymentScope = scope
            ),
            LoanDetailResponse::class.java
        )
    }

    /**
     * loanPlanKey may be null and reaches the service unchanged.
     */
    suspend fun getLoanPreview(loanPlanKey: String?): CreditBuilderLoanPreviewResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.getCreditBuilderLoanPreview(
                loanPlanKey = loanPlanKey,
                header = header
            ),
            CreditBuilderLoanPreviewResponse::class.java
        )
    }

    suspend fun getLoanTemplate(): CreditBuilderLoanTemplateResponse {
        val header: Map<String, String> = getGatewayHeader()

        return fetch(
            service.getCreditBuilderLoanTemplate(
                header = header
            ), CreditBuilderLoanTemplateResponse::class.java
        )
    }

    suspend fun getPaymentSource(): CBLPaymentSourceResponse {
        val header: Map<String, String> = getGatewayHeader()

        return fetch(
            service.getCBLPaymentSource(
                header = header
            ), CBLPaymentSourceResponse::class.java
        )
    }

    /**
     * The accountID is sent to the service as accountIdentifier.
     */
    suspend fun getTerms(accountID: String?): TermsResponse {
        // Generate gateway headers
        val header: Map<String, String> = getGatewayHeader()

        // orEmpty turns a null accountID into an empty string, so the service always gets a
        // non-null identifier. Note that this service call names its header parameter headers, not
        // header.
        return fetch(
            service.getTerms(accountIdentifier = accountID.orEmpty(), headers = header),
            TermsResponse::class.java
        )
    }

    /**
     * A null request is passed on as createCBLPaymentRequest without a check.
     */
    suspend fun makeCBLPayment(request: CBLPaymentRequest?): CBLPaymentResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.makeCBLPayment(
                createCBLPaymentRequest = request,
                header = header
            ), CBLPaymentResponse::class.java
        )
    }

    /**
     * Unlike createAutoPayment and makeCBLPayment, this method requires a non-null request.
     */
    suspend fun openLoan(request: OpenCreditBuilderLoanRequest): OpenCreditBuilderLoanResponse {
        val header: Map<String, String> = getGatewayHeader()
        return fetch(
            service.openCreditBuilderLoan(
                createCreditLoanRequest = request,
                header = header
            ),
            OpenCreditBuilderLoanResponse::class.java
        )
    }


}
