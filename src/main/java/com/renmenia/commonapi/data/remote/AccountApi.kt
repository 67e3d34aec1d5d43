/*
 * Declares Retrofit suspend calls for the gateway's account, profile, statement, tax, terms,
 * disclosure and app-setting routes. Each route is scoped by a programCode path segment, which
 * every method takes as its first argument. Retrofit builds each URL from the relative path and
 * the annotated arguments, binding them by name rather than by argument order. Each call hands
 * back the raw Response, so the caller reads the status and body; the interface itself keeps no
 * state.
 */
package com.renmenia.commonapi.data.remote

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.commonapi.domain.model.account.DDAAccountResponse
import com.renmenia.commonapi.domain.model.account.ProfileUpdateRequest
import com.renmenia.commonapi.domain.model.account.TermsUpdateRequest
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.account.VerifySSNRequest
import com.renmenia.commonapi.domain.model.account.VerifySSNResponse
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.docscenter.TaxFormDetailResponse
import com.renmenia.commonapi.domain.model.docscenter.TaxFormsResponse
import com.renmenia.commonapi.domain.model.account.AppSettingsResponse
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.commonapi.domain.model.statements.StatementDetailResponse
import com.renmenia.commonapi.domain.model.statements.StatementsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account, profile, statement, tax-document and terms endpoints. A non-2xx status still yields a
 * Response; requestApiCall turns it into a failure.
 */
interface AccountApi {

    /**
     * The argument named CountryCode fills the programCode segment, as it does in the other
     * methods that use that name.
     */
    @GET("baasgateway/v1/api/{programCode}/account/details")
    suspend fun getAccountDetails(
        @Path("programCode") CountryCode: String,
    ): Response<AccountDetailsResponse>

    @GET("baasgateway/v1/api/{programCode}/profile/accounts")
    suspend fun getProfileAccounts(
        @Path("programCode") CountryCode: String,
    ): Response<DDAAccountResponse>

    /**
     * Retrofit percent-encodes both segments, so an account id containing a slash stays a single
     * path segment.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/balance")
    suspend fun getAccountBalance(
        @Path("programCode") CountryCode: String,
        @Path("accountIdentifier") accountID: String,
    ): Response<BalanceInfoResponse>

    /**
     * Lists the tax forms of one document type; getTaxDocument fetches one form for a given year.
     */
    @GET("baasgateway/v1/api/{programCode}/tax/documentbytype/{docType}")
    suspend fun getTaxDocumentByType(
        @Path("programCode") CountryCode: String,
        @Path("docType") type: String,
    ): Response<TaxFormsResponse>

    /**
     * The arguments are passed year before type, but Retrofit binds them by name, so type T and
     * year Y give .../tax/document/T/Y.
     */
    @GET("baasgateway/v1/api/{programCode}/tax/document/{docType}/{year}")
    suspend fun getTaxDocument(
        @Path("programCode") countryCode: String,
        @Path("year") year: String,
        @Path("docType") type: String,
    ): Response<TaxFormDetailResponse>

    @GET("baasgateway/v1/api/{programCode}/scc/terms")
    suspend fun getSccTerms(
        @Path("programCode") countryCode: String,
    ): Response<TermsResponse>

    /**
     * Uses the same path as getSccTerms plus a version query, so version 2 gives
     * .../scc/terms?version=2. The body is untyped Any, so its shape is left to the converter and
     * the caller.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/terms")
    suspend fun getSccTermsAndConditions(
        @Path("programCode") countryCode: String,
        @Query("version") version: Int,
    ): Response<Any>

    /**
     * terminalType=1 is fixed in the relative URL, so every call sends it alongside any annotated
     * parameters.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/terms?terminalType=1")
    suspend fun getAccountTerms(
        @Path("programCode") CountryCode: String,
        @Path("accountIdentifier") accountId: String,
    ): Response<TermsResponse>

    @POST("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/termsacceptances")
    suspend fun acceptAccountTerms(
        @Path("programCode") CountryCode: String,
        @Path("accountIdentifier") accountId: String,
        @Body termsUpdate: TermsUpdateRequest,
    ): Response<CommonApiResponse>

    /**
     * disclosureType is a free string placed in the path, and no set of allowed values is enforced
     * here.
     */
    @GET("baasgateway/v1/api/{programCode}/account/disclosures/{disclosureType}")
    suspend fun getAccountDisclosures(
        @Path("programCode") countryCode: String,
        @Path("disclosureType") disclosureType: String,
    ): Response<AppSettingsResponse>

    /**
     * A null accountId leaves the accountIdentifier query out of the URL. The Unit type means a
     * successful call carries no body to read.
     */
    @PUT("baasgateway/v1/api/{programCode}/profile/details")
    suspend fun updateUser(
        @Path("programCode") countryCode: String,
        @Query("accountIdentifier") accountId: String?,
        @Body profileUpdate: ProfileUpdateRequest,
    ): Response<Unit>

    /**
     * Reads the same profile/details path that updateUser writes with PUT.
     */
    @GET("baasgateway/v1/api/{programCode}/profile/details")
    suspend fun getProfileDetails(
        @Path("programCode") countryCode: String,
    ): Response<UserProfileResponse>

    /**
     * The identity data goes in the POST body as a VerifySSNRequest rather than in the URL.
     */
    @POST("baasgateway/v1/api/{programCode}/account/validateidentity")
    suspend fun validateAccount(
        @Path("programCode") countryCode: String,
        @Body request: VerifySSNRequest,
    ): Response<VerifySSNResponse>

    /**
     * Pages one account's statements. For example, page 1, pageSize 20 and sortByDateDesc true
     * give ?pageNumber=1&pageSize=20&sortByDateDesc=true.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/statements")
    suspend fun getAccountStatements(
        @Path("programCode") countryCode: String,
        @Path("accountIdentifier") id: String,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortByDateDesc") sortByDateDesc: Boolean,
    ): Response<StatementsResponse>

    /**
     * Pages the same way as getAccountStatements, but the request names no account.
     */
    @GET("baasgateway/v1/api/{programCode}/account/bankStatements")
    suspend fun getStatements(
        @Path("programCode") countryCode: String,
        @Query("pageNumber") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortByDateDesc") sortByDateDesc: Boolean,
    ): Response<StatementsResponse>

    /**
     * The argument statementId fills the statementPeriod segment, and includeBase64 is sent as the
     * text true or false.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/estatement/{statementPeriod}")
    suspend fun getEStatement(
        @Path("programCode") countryCode: String,
        @Path("accountIdentifier") accountId: String,
        @Path("statementPeriod") statementId: String,
        @Query("includeBase64") includeBase64: Boolean,
    ): Response<StatementDetailResponse>

    /**
     * Reads one app setting by key. The body is untyped Any, so callers must check its shape
     * before using it.
     */
    @GET("baasgateway/v1/api/{programCode}/account/appsettings/{appSettingKey}")
    suspend fun getAccountAppSetting(
        @Path("programCode") countryCode: String,
        @Path("appSettingKey") key: String,
    ): Response<Any>
}
