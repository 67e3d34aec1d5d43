package com.aldania.networkcorelib.gateway

import com.aldania.networkcorelib.connections.account.data.BalanceInfoResponse
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.account.data.DDNameResponse
import com.aldania.networkcorelib.connections.account.data.GetTransactionsResponse
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullGetLinkTokenResponse
import com.aldania.networkcorelib.connections.auth.data.AuthTokenDeviceResponse
import com.aldania.networkcorelib.connections.auth.data.AuthTokenIngoResponse
import com.aldania.networkcorelib.connections.auth.data.DeviceTokenRequest
import com.aldania.networkcorelib.connections.auth.data.DeviceTokenResponse
import com.aldania.networkcorelib.connections.auth.data.LoginTokenRequest
import com.aldania.networkcorelib.connections.auth.data.LoginTokenResponse
import com.aldania.networkcorelib.connections.auth.data.OSTokenRequest
import com.aldania.networkcorelib.connections.auth.data.OSTokenResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.FindUserResponse
import com.aldania.networkcorelib.connections.backupbalance.data.FeatureEligibilityResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPayHolidaysResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPayeesListResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentListResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentResponse
import com.aldania.networkcorelib.connections.billpay.data.DeliveryConfigResponse
import com.aldania.networkcorelib.connections.businessinfo.data.BusinessInfoResponse
import com.aldania.networkcorelib.connections.cardswap.data.SSOTokenResponse
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsConfigResponse
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsSummaryRequest
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsSummaryResponse
import com.aldania.networkcorelib.connections.cashback.data.CashbackRewardsTransactionsResponse
import com.aldania.networkcorelib.connections.cbl.data.CBLEligibilityResponse
import com.aldania.networkcorelib.connections.cbl.data.CBLPaymentSourceResponse
import com.aldania.networkcorelib.connections.cbl.data.CreditBuilderLoanTemplateResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CBLAutoPaymentResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CBLCheckATPResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CreditBuilderLoanPreviewResponse
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import com.aldania.networkcorelib.connections.challenges.data.ChallengesResponse
import com.aldania.networkcorelib.connections.conversation.data.ConversationConfigResponse
import com.aldania.networkcorelib.connections.conversation.data.ConversationIdResponse
import com.aldania.networkcorelib.connections.conversation.data.ConversationTokenResponse
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationDefaultResponse
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse
import com.aldania.networkcorelib.connections.directdeposit.data.DirectDepositFormResponse
import com.aldania.networkcorelib.connections.directdeposit.data.DirectDepositSwitchTokenResponse
import com.aldania.networkcorelib.connections.ecash.data.BarcodeRequest
import com.aldania.networkcorelib.connections.ecash.data.BarcodesResponse
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import com.aldania.networkcorelib.connections.externalcards.data.GetDebitCardsResponse
import com.aldania.networkcorelib.connections.faq.data.FAQCategoryResponse
import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import com.aldania.networkcorelib.connections.faq.data.HelpCenterResponse
import com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesEligibilityResponse
import com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse
import com.aldania.networkcorelib.connections.idv.IdvDocTypesResponse
import com.aldania.networkcorelib.connections.idv.IdvUsersResponse
import com.aldania.networkcorelib.connections.locations.data.LocationsResponse
import com.aldania.networkcorelib.connections.locations.data.LocationsResponseV2
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse
import com.aldania.networkcorelib.connections.overdraft.data.OverdraftEligibilityResponse
import com.aldania.networkcorelib.connections.p2p.data.PeerTransferResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreSearchRequest
import com.aldania.networkcorelib.connections.scc.data.GetBannersResponse
import com.aldania.networkcorelib.connections.scc.data.GetBillSectionResponse
import com.aldania.networkcorelib.connections.transactions.data.DisputeTransactionCompanyContactResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import java.math.BigDecimal

import kotlinx.coroutines.Deferred

// Retrofit endpoint declarations of the gateway for account, balance, billing, card, credit
// builder loan, notification, location and login operations, each returning a Deferred.
interface GatewayAPIs {
    /**
     * Paths here have no leading slash, so they resolve under the base URL's path, which must end
     * in "/". This GET shares its relative path with getDeviceToken and differs only in method. It
     * carries the user identifier as a query parameter instead of a body.
     */
    @GET("baasgateway/v1/api/auth/token/device")
    fun getAuthTokenDevice(
        @HeaderMap headers: Map<String, String>,
        @Query("userIdentify") userIdentify: String
    ): Deferred<AuthTokenDeviceResponse>

    /**
     * acknowledgeFlag is a non-null Boolean, so it is always sent as "true" or "false". The
     * account and user path values are percent-encoded by Retrofit.
     */
    @GET("baasgateway/v1/api/auth/{program_code}/account/{account}/user/{user}/obotoken")
    fun getAuthTokenIngo(
        @Path("program_code") programCode: String,
        @Path("account") account: String,
        @Path("user") user: String,
        @Query("acknowledgeFlag") acknowledgeFlag: Boolean,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AuthTokenIngoResponse>

    @GET("baasgateway/v1/api/{program_code}/cbl/autopayment")
    fun getAutoPaymentConfiguration(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLAutoPaymentResponse>

    /**
     * Every method takes a header map. Retrofit rejects a null map, or one with a null key or
     * value, when it builds the request.
     */
    @GET("baasgateway/v1/api/{program_code}/account/balance")
    fun getBalanceInfo(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BalanceInfoResponse>

    @GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/balance")
    fun getBalanceInfoByAccount(
        @Path("program_code") programCode: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BalanceInfoResponse>

    /**
     * accountType is optional, and a null value omits the parameter.
     */
    @GET("baasgateway/v1/api/{program_code}/library/maintenancebanners")
    fun getBanners(
        @Path("program_code") programCode: String,
        @Query("accounttype") accountType: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetBannersResponse>

    @POST("baasgateway/v1/api/ecash/{program_code}/barcode")
    fun getBarcode(
        @Path("program_code") programCode: String,
        @Body request: BarcodeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BarcodesResponse>

    @GET("baasgateway/v1/api/{program_code}/account/billpaypayees")
    fun getBillPayeeList(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BillPayeesListResponse>

    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    fun getBillPayment(
        @Path("program_code") programCode: String,
        @Path("paymentidentifier") paymentIdentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BillPaymentResponse>

    /**
     * Null filters are left out of the query string rather than sent empty. payeeName is sent as
     * given without encoding, so the caller must percent-encode it. A raw "&" in a name such as
     * "A&B" would arrive as payeeName=A plus a stray B parameter.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments")
    fun getBillPaymentList(
        @Path("program_code") programCode: String,
        @Query("statusFilter") statusFilter: String?,
        @Query("payeeIdentifier") payeeIdentifier: String?,
        @Query("isIncludeTransactions") isIncludeTransactions: Boolean?,
        @Query("payeeName", encoded = true) payeeName: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BillPaymentListResponse>

    @GET("baasgateway/v1/api/{program_code}/scc/{account_identifier}/payments/upcomingpayments")
    fun getBillSection(
        @Path("program_code") programCode: String,
        @Path("account_identifier") accountId: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetBillSectionResponse>

    @GET("baasgateway/v1/api/{program_code}/account/business/details")
    fun getBusinessInfo(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BusinessInfoResponse>

    /**
     * Every parameter here is required. BigDecimal values become query text through toString()
     * unless the Retrofit instance registers a string converter. For example, new
     * BigDecimal("1E+3") goes out as "1E+3" rather than "1000"; setScale(0) before the call gives
     * "1000".
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/atpcheck")
    fun getCBLCheckATP(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("income") income: BigDecimal,
        @Query("incomeFrequency") incomeFrequency: String,
        @Query("expense") expense: BigDecimal,
        @Query("expenseFrequency") expenseFrequency: String
    ): Deferred<CBLCheckATPResponse>

    @GET("baasgateway/v1/api/{program_code}/cbl/eligibility")
    fun getCBLEligibility(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLEligibilityResponse>

    @GET("baasgateway/v1/api/{program_code}/cbl/payments/sources")
    fun getCBLPaymentSource(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLPaymentSourceResponse>

    @GET("baasgateway/v1/api/{program_code}/cardswap/ssotoken")
    fun getCardSwapSSOToken(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SSOTokenResponse>

    @GET("baasgateway/v1/api/{program_code}/cashbackreward/configuration")
    fun getCashBackRewardsConfig(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CashbackRewardsConfigResponse>

    @POST("baasgateway/v1/api/{program_code}/cashbackreward/summary")
    fun getCashBackRewardsSummary(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CashbackRewardsSummaryRequest
    ): Deferred<CashbackRewardsSummaryResponse>

    /**
     * offset and limit page the results, and all seven values are required. The date strings are
     * passed through as text, so the caller decides their format. includePurchase goes out as
     * "true" or "false".
     */
    @GET("baasgateway/v1/api/{program_code}/cashbackreward/transactions")
    fun getCashBackRewardsTransactions(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("includePurchase") includePurchase: Boolean
    ): Deferred<CashbackRewardsTransactionsResponse>

    /**
     * useNew is sent without encoding and cannot be null, so it is always present. Any reserved
     * characters in it must already be percent-encoded by the caller.
     */
    @GET("baasgateway/v1/api/challenges/{program_code}/summary")
    fun getChallenges(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("useNew", encoded = true) useNew: String
    ): Deferred<ChallengesResponse>

    @GET("baasgateway/v1/api/communication/config?component=CHAT")
    fun getChatAgentConfig(
        @HeaderMap headers: Map<String, String>
    ): Deferred<ConversationConfigResponse>

    @GET("baasgateway/v1/api/{programCode}/companydata/disputecontact")
    fun getCompanyContactData(
        @HeaderMap headers: Map<String, String>,
        @Path("programCode") programCode: String
    ): Deferred<DisputeTransactionCompanyContactResponse>

    @POST("baasgateway/v1/api/communication/conversation/start")
    fun getConversationId(
        @HeaderMap headers: Map<String, String>
    ): Deferred<ConversationIdResponse>

    @POST("baasgateway/v1/api/communication/user/token/request?component=CHAT")
    fun getConversationToken(
        @HeaderMap headers: Map<String, String>
    ): Deferred<ConversationTokenResponse>

    /**
     * The plan key is sent under the name "loanPlanKey" and is percent-encoded by Retrofit.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/loanpreview")
    fun getCreditBuilderLoanPreview(
        @Path("program_code") programCode: String,
        @Query("loanPlanKey") planKey: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CreditBuilderLoanPreviewResponse>

    @GET("baasgateway/v1/api/{program_code}/cbl/loantemplate")
    fun getCreditBuilderLoanTemplate(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CreditBuilderLoanTemplateResponse>

    /**
     * Both path values are encoded by Retrofit. The search criteria travel in the POST body rather
     * than the query.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/{sccAccountIdentifier}/creditscores/search")
    fun getCreditScore(
        @Path("program_code") programCode: String,
        @Path("sccAccountIdentifier") sccAccountIdentifier: String,
        @Body request: CreditScoreSearchRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CreditScoreResponse>

    @GET("baasgateway/v1/api/{program_code}/user/getcustomcard")
    fun getCustomCard(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ShopResponse.GetCustomCard>

    @GET("baasgateway/v1/api/{program_code}/profile/accounts")
    fun getDDAAccounts(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DDAAccountsResponse>

    @GET("baasgateway/v1/api/{program_code}/ddnm/depositorname")
    fun getDDName(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DDNameResponse>

    @GET("baasgateway/v1/api/{program_code}/customernotification/defaultsettings")
    fun getDefaultSettings(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<NotificationDefaultResponse>

    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/deliveryconfig")
    fun getDeliveryConfig(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DeliveryConfigResponse>

    /**
     * POST counterpart of getAuthTokenDevice on the same path. The request object is written as
     * the body by whichever converter the Retrofit instance uses.
     */
    @POST("baasgateway/v1/api/auth/token/device")
    fun getDeviceToken(
        @Body request: DeviceTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DeviceTokenResponse>

    @GET("baasgateway/v1/api/{program_code}/directdeposit/manualform")
    fun getDirectDepositForm(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DirectDepositFormResponse>

    @POST("baasgateway/v1/api/{program_code}/directdeposit/switches")
    fun getDirectDepositSwitchToken(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DirectDepositSwitchTokenResponse>

    @GET("baasgateway/v1/api/ecash/{program_code}/ecashpartners")
    fun getECashPartners(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ECashPartnersResponse>

    @GET("baasgateway/v1/api/{program_code}/library/features/eligibility")
    fun getEligibility(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<LibraryFeaturesEligibilityResponse>

    /**
     * accountIdentifier is optional. When it is null, no accountIdentifier parameter is sent at
     * all.
     */
    @GET("baasgateway/v1/api/externalcards/api/{program_code}/externalcards")
    fun getExternalCards(
        @Path("program_code") programCode: String,
        @Query("accountIdentifier") accountIdentifier: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetDebitCardsResponse>

    @GET("baasgateway/v1/api/{program_code}/faq/getfaqcategory")
    fun getFAQCategory(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<FAQCategoryResponse>

    /**
     * The tag argument is sent under the query name "feature", not "tag". Retrofit does not encode
     * it, so spaces and reserved characters must already be percent-encoded. A null tag drops the
     * parameter entirely.
     */
    @GET("baasgateway/v1/api/{program_code}/faq/getfaqlist")
    fun getFAQList(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("feature", encoded = true) tag: String?
    ): Deferred<FAQResponse>

    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/featureeligibility")
    fun getFeatureEligibility(
        @Path("programCode") programCode: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<FeatureEligibilityResponse>

    @GET("baasgateway/v1/api/{program_code}/library/features")
    fun getFeatures(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<LibraryFeaturesResponse>

    @GET("baasgateway/v1/api/{program_code}/experian/optin")
    fun getFinancialOptIn(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<FinancialOptInResponse>

    /**
     * userName is placed into the path without encoding, so the caller must percent-encode it
     * first. A raw "/" would add extra path segments, and a raw "?" or "#" would cut the path
     * short. All other path values in this interface are percent-encoded by Retrofit.
     */
    @GET("baasgateway/v1/api/automoneymovement/{program_code}/user/{userName}/getuseraccount")
    fun getFindUserAccount(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "userName", encoded = true) userName: String
    ): Deferred<FindUserResponse>

    @GET("baasgateway/v1/api/{program_code}/faq/gethelpcenterinfo")
    fun getHelpCenterInfo(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<HelpCenterResponse>

    /**
     * year is always sent, as a decimal integer without grouping separators.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/holidaycalendar")
    fun getHolidays(
        @Path("program_code") programCode: String,
        @Query("year") year: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BillPayHolidaysResponse>

    @GET("baasgateway/v1/api/{program_code}/countrycode/{countryCode}/idv/documenttypes")
    fun getIdvDocTypes(
        @Path("program_code") programCode: String,
        @Path("countryCode") countryCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<IdvDocTypesResponse>

    @GET("baasgateway/v1/api/{program_code}/user/idv")
    fun getIdvUsers(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<IdvUsersResponse>

    /**
     * Query names are sent exactly as written and are case sensitive: "StartDate" and "EndDate"
     * start with capitals, while "purseidentifier" is all lower case. term and count are dropped
     * when null. The dates and the purse identifier are always sent.
     */
    @GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/searchLegacytransactions")
    fun getLegacyTransactions(
        @Path("program_code") programCode: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @Query("term") term: String?,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
        @Query("count") count: Int?,
        @Query("purseidentifier") purseIdentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetTransactionsResponse>

    @GET("baasgateway/v1/api/{program_code}/ach/externalbankaccounts/linktoken")
    fun getLinkToken(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchPullGetLinkTokenResponse>

    /**
     * scope is a non-null Int and is always sent as a plain integer.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/loanDetail")
    fun getLoanDetail(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("scope") scope: Int
    ): Deferred<LoanDetailResponse>

    /**
     * latitude and longitude are left out when null. city and postalCode are always sent, even
     * when empty, as in "city=". Doubles are written with toString(), so 47.6 becomes "47.6".
     */
    @GET("baasgateway/v1/api/{program_code}/locations")
    fun getLocations(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("locationtype") locationType: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("city") city: String,
        @Query("postalCode") postalCode: String
    ): Deferred<LocationsResponse>

    /**
     * Same rules as getLocations, but the postal code key is all lower case here ("postalcode").
     * offset is a Double, so 10.0 is sent as "offset=10.0", not "10". A null offset drops the
     * parameter.
     */
    @GET("baasgateway/v1/api/{program_code}/locationsfsc")
    fun getLocationsV2(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Query("partnername") partnerName: String,
        @Query("locationtype") locationType: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("city") city: String,
        @Query("postalcode") postalcode: String,
        @Query("offset") offset: Double?
    ): Deferred<LocationsResponseV2>

    @POST("baasgateway/v1/api/auth/{program_code}/token/login")
    fun getLoginToken(
        @Path("program_code") programCode: String,
        @Body request: LoginTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<LoginTokenResponse>

    /**
     * categoryKey, offset and limit are non-null Ints, so all three are sent on every call.
     */
    @GET("baasgateway/v1/api/{program_code}/customernotification/inboxmessages")
    fun getNotificationInboxMessage(
        @Path("program_code") programCode: String,
        @Query("categorykey") categoryKey: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<NotificationInboxMessageResponse>

    /**
     * This is a POST. The enrollment object is serialized as the request body, and the reply is
     * read as GatewayResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/customernotification/notificationsettings")
    fun getNotificationSettings(
        @Path("program_code") programCode: String,
        @Body request: NotificationEnrollmentResponse,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    @POST("baasgateway/v1/api/auth/token/os")
    fun getOSToken(
        @Body request: OSTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<OSTokenResponse>

    @GET("baasgateway/v1/api/{program_code}/account/overdraft/eligibility")
    fun getOverdraftEligibility(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<OverdraftEligibilityResponse>

    /**
     * offset, request_offset and limit are all sent on every call. offset and request_offset are
     * separate parameters, and neither defaults to the other.
     */
    @GET("baasgateway/v1/api/peertransfer/{program_code}/transactions")
    fun getP2PTransactions(
        @Path("program_code") programCode: String,
        @Query("offset") offset: Int,
        @Query("request_offset") requestOffset: Int,
        @Query("limit") limit: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<PeerTransferResponse>

}
