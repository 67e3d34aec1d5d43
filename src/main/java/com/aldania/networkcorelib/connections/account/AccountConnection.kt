/*
 * Exposes account gateway calls as suspend functions that are all built the same way: getService()
 * creates the service call, getGatewayHeader() supplies headers read at the moment of each call,
 * and the inherited fetch receives that call plus the Class its answer should be read as.
 * Arguments pass through unchanged, apart from the tax document type, which becomes a String. The
 * class has no fields, so whatever happens on failure, cancellation or a bad body is decided by
 * fetch or the service, not here. Named arguments pair values with service parameters, so the
 * written order may differ from the service's declared order.
 */
package com.aldania.networkcorelib.connections.account

import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.connections.account.data.AccountDetailsResponse
import com.aldania.networkcorelib.connections.account.data.AnalyticsPropertyResponse
import com.aldania.networkcorelib.connections.account.data.AppSettingsResponse
import com.aldania.networkcorelib.connections.account.data.BalanceInfoResponse
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.account.data.DDNameResponse
import com.aldania.networkcorelib.connections.account.data.GetAllCardsTrackingInfoResponse
import com.aldania.networkcorelib.connections.account.data.GetProfileDetailsResponse
import com.aldania.networkcorelib.connections.account.data.RecentTransactorsResponse
import com.aldania.networkcorelib.connections.account.data.StatementResponse
import com.aldania.networkcorelib.connections.account.data.StatementsResponse
import com.aldania.networkcorelib.connections.account.data.TaxFormDetailResponse
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse
import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.account.data.UpdatePeerTransferAcceptPreferenceRequest
import com.aldania.networkcorelib.connections.account.data.UpdateProfileRequest
import com.aldania.networkcorelib.connections.auth.data.DeleteSecureTokenRequest
import com.aldania.networkcorelib.connections.auth.data.LoginTokenRequest
import com.aldania.networkcorelib.connections.auth.data.SecureTokenResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class AccountConnection : GatewayConnection() {

    /**
     * Because getGatewayHeader() runs anew on every call, each request carries the headers as they
     * stand when it starts, not when the connection was created.
     */
    suspend fun getSecureToken(request: LoginTokenRequest) : SecureTokenResponse = fetch(
            getService().getSecureToken(request = request, headers = getGatewayHeader()),
            SecureTokenResponse::class.java)

    /**
     * Only the generic GatewayResponse is expected back, so no fields beyond that type are read
     * from the answer.
     */
    suspend fun deleteSecureToken(request: DeleteSecureTokenRequest) : GatewayResponse = fetch(
        getService().deleteSecureToken(request = request, headers = getGatewayHeader()),
        GatewayResponse::class.java)

    /**
     * Unlike getTerms, no account identifier is sent; terminalType alone, as an Int, selects the
     * terms.
     */
    suspend fun getSccTerms(terminalType: Int): TermsResponse {
        return fetch(
            getService().getSccTerms(terminalType = terminalType, headers = getGatewayHeader()),
            TermsResponse::class.java
        )
    }

    suspend fun getTerms(accountIdentifier: String): TermsResponse {
        return fetch(
            getService().getTerms(accountIdentifier = accountIdentifier, headers = getGatewayHeader()),
            TermsResponse::class.java
        )
    }

    /**
     * The service method called is acceptTerm, which receives both the account identifier and the
     * request body.
     */
    suspend fun acceptTerms(accountIdentifier: String, termsRequest: AcceptTermsRequest): GatewayResponse {
        return fetch(
            getService().acceptTerm(accountIdentifier = accountIdentifier, headers = getGatewayHeader(), request = termsRequest),
            GatewayResponse::class.java
        )
    }

    suspend fun getAccountDetails(): AccountDetailsResponse {
        return fetch(
            getService().getAccountDetails(headers = getGatewayHeader()),
            AccountDetailsResponse::class.java
        )
    }

    suspend fun getBalanceInfo(): BalanceInfoResponse {
        return fetch(
            getService().getBalanceInfo(headers = getGatewayHeader()),
            BalanceInfoResponse::class.java
        )
    }

    /**
     * Same result type as getBalanceInfo; the only difference is the account value passed to the
     * service.
     */
    suspend fun getBalanceInfoByAccount(account: String): BalanceInfoResponse {
        return fetch(
            getService().getBalanceInfoByAccount(account = account, headers = getGatewayHeader()),
            BalanceInfoResponse::class.java
        )
    }

    suspend fun getAppSettings(appSettingKey: String): AppSettingsResponse {
        return fetch(
            getService().getAppSetting(appSettingKey = appSettingKey, headers = getGatewayHeader()),
            AppSettingsResponse::class.java
        )
    }

    suspend fun getDDName(): DDNameResponse {
        return fetch(
            getService().getDDName(headers = getGatewayHeader()),
            DDNameResponse::class.java
        )
    }

    /**
     * The capitalised name is what callers must use; userId reaches the service under the
     * parameter name userIdentifier.
     */
    suspend fun UpdateProfile(userId: String, updateProfileRequest: UpdateProfileRequest): GatewayResponse {
        return fetch(
            getService().updateProfile(request = updateProfileRequest, userIdentifier = userId, headers = getGatewayHeader()),
            GatewayResponse::class.java
        )
    }
    suspend fun cardsTrackingInformation(): GetAllCardsTrackingInfoResponse = fetch(
        getService().cardsTrackingInformation(headers = getGatewayHeader()),
        GetAllCardsTrackingInfoResponse::class.java)
    /**
     * The answer is read as PaymentInstrumentResponse from the paymentinstrument package rather
     * than as an account data type.
     */
    suspend fun updatePeerTransferAcceptPreference(
        userIdentifier: String,
        request: UpdatePeerTransferAcceptPreferenceRequest
    ): PaymentInstrumentResponse {
        return fetch(
            getService().updatePeerTransferAcceptPreference(headers = getGatewayHeader(), request = request, userIdentifier = userIdentifier),
            PaymentInstrumentResponse::class.java
        )
    }

    /**
     * isCBL defaults to false, so getStatements(1, 3) sends startingBillCycle 1, numberOfCycles 3
     * and isCBL false.
     */
    suspend fun getStatements(
        startingBillCycle: Int,
        numberOfCycles: Int,
        isCBL: Boolean = false
    ): StatementsResponse {
        return fetch(
            getService().getStatements(headers = getGatewayHeader(), startingBillCycle = startingBillCycle,
                                       numberOfCycles = numberOfCycles, isCBL = isCBL),
            StatementsResponse::class.java
        )
    }

    /**
     * Same query as getStatements with accountId added, which the service receives as
     * accountIdentifier.
     */
    suspend fun getStatementsByID(startingBillCycle: Int,
                                  numberOfCycles: Int,
                                  accountId: String,
                                  isCBL: Boolean = false) : StatementsResponse {
        return fetch(
            getService().getStatementsByID(accountIdentifier = accountId, headers = getGatewayHeader(),
                                           startingBillCycle = startingBillCycle, numberOfCycles = numberOfCycles, isCBL = isCBL),
            StatementsResponse::class.java
        )
    }

    /**
     * statementPeriod is forwarded as the caller's String without parsing or checking its format.
     */
    suspend fun getStatementDetail(statementPeriod: String,
                                   accountIdentifier: String,
                                   isCBL: Boolean = false): StatementResponse {
        return fetch(
            getService().getStatement(headers = getGatewayHeader(), statementPeriod = statementPeriod,
                                      accountIdentifier = accountIdentifier, isCBL = isCBL),
            StatementResponse::class.java
        )
    }

    /**
     * taxDocumentType is turned into its decimal text before the call, so 2 is sent as "2"; year
     * is already a String and passes unchanged.
     */
    suspend fun getTaxDocumentsForCertainYear(taxDocumentType: Int,year: String): TaxFormDetailResponse {
        return fetch(
            getService().getTaxDocumentsForCertainYear(headers = getGatewayHeader(), taxDocumentType = taxDocumentType.toString(), year = year),
            TaxFormDetailResponse::class.java
        )
    }

    /**
     * Uses the same Int to String conversion as getTaxDocumentsForCertainYear, but with no year,
     * so the service is asked by type only.
     */
    suspend fun getTaxForms(taxDocumentType: Int) : TaxFormsResponse {
        return fetch(getService().getTaxDocumentsByType(headers = getGatewayHeader(), taxDocumentType = taxDocumentType.toString()),
            TaxFormsResponse::class.java)
    }

    suspend fun getUserProfile(): GetProfileDetailsResponse {
        return fetch(getService().getUserProfileDetails(headers = getGatewayHeader()),
            GetProfileDetailsResponse::class.java)
    }

    /**
     * filter is not checked or trimmed here; an empty or blank value goes to the service as given.
     */
    suspend fun getRecentTransactors(filter: String): RecentTransactorsResponse {
        return fetch(getService().getRecentTransactors(headers = getGatewayHeader(), filter = filter),
        RecentTransactorsResponse::class.java)
    }

    /**
     * Reads the answer as AnalyticsPropertyResponse for the given accountIdentifier.
     */
    suspend fun checkAnalyticsData(accountIdentifier: String): AnalyticsPropertyResponse {
        return fetch(getService().checkAnalyticsData(accountIdentifier = accountIdentifier, headers = getGatewayHeader()),
            AnalyticsPropertyResponse::class.java)
    }

    //DDA account
    suspend fun getDDAAccounts(): DDAAccountsResponse{
        // No arguments are sent beyond the gateway headers, so the request differs between calls
        // only by what those headers hold.
        return fetch(
            getService().getDDAAccounts(headers = getGatewayHeader()),
            DDAAccountsResponse::class.java)
    }
}
