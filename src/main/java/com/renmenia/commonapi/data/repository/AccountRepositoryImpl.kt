/*
 * Turns each AccountRepository call into one request on AccountApi, wrapped in requestApiCall so
 * callers receive an ApiResult instead of a raw response. Every method reads
 * CommonApiConfig.countryCode inside its lambda and passes it as the country argument, so the
 * value is read each time a request is built. The only state is the injected api, and the methods
 * can be called in any order.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.AccountApi
import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.account.AppSettingsResponse
import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.commonapi.domain.model.account.DDAAccountResponse as DdaAccountResponse
import com.renmenia.commonapi.domain.model.account.ProfileUpdateRequest
import com.renmenia.commonapi.domain.model.account.TermsUpdateRequest
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.account.VerifySSNRequest
import com.renmenia.commonapi.domain.model.account.VerifySSNResponse
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.docscenter.TaxFormDetailResponse
import com.renmenia.commonapi.domain.model.docscenter.TaxFormsResponse
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.commonapi.domain.model.statements.StatementDetailResponse
import com.renmenia.commonapi.domain.model.statements.StatementsResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall

/**
 * Holds only the api reference. Every override is a single forwarding call, so changing behaviour
 * usually means changing AccountApi or requestApiCall.
 */
class AccountRepositoryImpl(
    val api: AccountApi
) : AccountRepository {

    override suspend fun fetchAccountDetails(): ApiResult<AccountDetailsResponse> =
        requestApiCall { api.getAccountDetails(CountryCode = CommonApiConfig.countryCode) }

    override suspend fun fetchAccounts(): ApiResult<DdaAccountResponse> =
        requestApiCall { api.getProfileAccounts(CountryCode = CommonApiConfig.countryCode) }

    override suspend fun fetchAccount(accountID: String): ApiResult<BalanceInfoResponse> =
        requestApiCall { api.getAccountBalance(CountryCode = CommonApiConfig.countryCode, accountID = accountID) }

    override suspend fun fetchDocument(type: String): ApiResult<TaxFormsResponse> =
        requestApiCall { api.getTaxDocumentByType(CountryCode = CommonApiConfig.countryCode, type = type) }

    /**
     * Calls getSccTerms and is typed ApiResult<Any>, so a successful result carries no narrower
     * type and callers have to cast what they get.
     */
    override suspend fun fetchProfileSettings(): ApiResult<Any> =
        requestApiCall { api.getSccTerms(CommonApiConfig.countryCode) }

    override suspend fun fetchDocumentStatus(accountId: String): ApiResult<TermsResponse> =
        requestApiCall { api.getAccountTerms(CountryCode = CommonApiConfig.countryCode, accountId = accountId) }

    /**
     * Always sends the fixed literal "RatesAndFee_SCC" as the second argument, so this method
     * cannot ask for any other disclosure.
     */
    override suspend fun fetchNotices(): ApiResult<AppSettingsResponse> =
        requestApiCall { api.getAccountDisclosures(CommonApiConfig.countryCode, "RatesAndFee_SCC") }

    /**
     * accountId is nullable and is handed to updateUser unchanged. ApiResult<Unit> means a success
     * carries no response body.
     */
    override suspend fun updateAccount(
        accountId: String?,
        profileUpdate: ProfileUpdateRequest
    ): ApiResult<Unit> =
        requestApiCall { api.updateUser(CommonApiConfig.countryCode, accountId, profileUpdate) }

    override suspend fun fetchCustomerProfile(): ApiResult<UserProfileResponse> =
        requestApiCall { api.getProfileDetails(CommonApiConfig.countryCode) }

    override suspend fun submitAccountRequest(request: VerifySSNRequest): ApiResult<VerifySSNResponse> =
        requestApiCall { api.validateAccount(CommonApiConfig.countryCode, request) }

    override suspend fun fetchDocumentById(
        year: Int,
        type: String
    ): ApiResult<TaxFormDetailResponse> =
        requestApiCall {
            // The Int year is converted to its decimal string form before it is sent, because the
            // endpoint takes the year as text.
            api.getTaxDocument(CommonApiConfig.countryCode, year = year.toString(), type = type)
        }

    override suspend fun fetchStatementPage(
        pageNumber: Int,
        pageSize: Int,
        descOrder: Boolean,
        accountId: String
    ): ApiResult<StatementsResponse> = requestApiCall {
        // pageNumber, pageSize and descOrder are forwarded without range checks, so zero or
        // negative values reach the server as given.
        api.getAccountStatements(
            countryCode = CommonApiConfig.countryCode,
            id = accountId,
            page = pageNumber,
            pageSize = pageSize,
            sortByDateDesc = descOrder
        )
    }

    override suspend fun fetchStatementList(
        pageNumber: Int,
        pageSize: Int,
        descOrder: Boolean
    ): ApiResult<StatementsResponse> = requestApiCall {
        // Takes the same paging arguments as fetchStatementPage but sends no account id, so the
        // statements are not limited to one account.
        api.getStatements(
            countryCode = CommonApiConfig.countryCode,
            page = pageNumber,
            pageSize = pageSize,
            sortByDateDesc = descOrder
        )
    }

    override suspend fun fetchStatement(
        accountID: String,
        statementID: String,
        includeBase64: Boolean
    ): ApiResult<StatementDetailResponse> = requestApiCall {
        // Arguments are passed by position, not by name. Their order must match getEStatement's
        // parameter order, or values such as accountID and statementID would be swapped.
        api.getEStatement(
            CommonApiConfig.countryCode,
            accountID,
            statementID,
            includeBase64
        )
    }

    override suspend fun updateAccountStatus(
        accountId: String,
        termsUpdate: TermsUpdateRequest
    ): ApiResult<CommonApiResponse> = requestApiCall {
        // Named arguments tie accountId and termsUpdate to their parameters, so this call does not
        // depend on acceptAccountTerms' parameter order.
        api.acceptAccountTerms(
            CountryCode = CommonApiConfig.countryCode,
            accountId = accountId,
            termsUpdate = termsUpdate
        )
    }
}
