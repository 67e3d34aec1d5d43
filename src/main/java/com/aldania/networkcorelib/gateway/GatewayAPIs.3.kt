package com.aldania.networkcorelib.gateway

import bz.y_2
import com.aldania.networkcorelib.connections.account.data.GetProfileDetailsResponse
import com.aldania.networkcorelib.connections.account.data.GetTransactionsResponse
import com.aldania.networkcorelib.connections.account.data.RecentTransactorsResponse
import com.aldania.networkcorelib.connections.account.data.StatementResponse
import com.aldania.networkcorelib.connections.account.data.StatementsResponse
import com.aldania.networkcorelib.connections.account.data.TaxFormDetailResponse
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse
import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.ACHPullLinkAccountRequest
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullLinkExternalAccountResponse
import com.aldania.networkcorelib.connections.auth.data.LoginTokenRequest
import com.aldania.networkcorelib.connections.auth.data.ReAuthenticateValidationRequest
import com.aldania.networkcorelib.connections.auth.data.RefreshTokenResponse
import com.aldania.networkcorelib.connections.auth.data.RequestTokenRequest
import com.aldania.networkcorelib.connections.auth.data.RequestTokenResponse
import com.aldania.networkcorelib.connections.auth.data.SecureTokenResponse
import com.aldania.networkcorelib.connections.auth.data.TwilioTokenRequest
import com.aldania.networkcorelib.connections.auth.data.TwilioTokenResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.FindUserResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRuleRequest
import com.aldania.networkcorelib.connections.billpay.data.MakePaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.request.CBLPaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.request.OpenCreditBuilderLoanRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CBLPaymentResponse
import com.aldania.networkcorelib.connections.cbl.data.response.OpenCreditBuilderLoanResponse
import com.aldania.networkcorelib.connections.conversation.data.ConversationLeaveMessageRequest
import com.aldania.networkcorelib.connections.conversation.data.LeaveMessageResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMarkReadRequest
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationInboxMessageResponse
import com.aldania.networkcorelib.connections.notificationInbox.data.NotificationUnReadCountResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CreateTokenIdRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.TokenStatusResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.TrackCardResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.VirtualCardInfoResponse
import com.aldania.networkcorelib.connections.productfeaturelimit.data.ProductFeatureLimitsResponse
import com.aldania.networkcorelib.connections.referfriend.data.ReferFriendContentResponse
import com.aldania.networkcorelib.connections.rewards.data.PurchaseRequest
import com.aldania.networkcorelib.connections.rewards.data.PurchaseResponse
import com.aldania.networkcorelib.connections.rewards.data.QueryUserRequest
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsWalletResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import com.aldania.networkcorelib.connections.scc.data.CreditScoreSearchRequest
import com.aldania.networkcorelib.connections.scc.data.GetCLDResponse
import com.aldania.networkcorelib.connections.scc.data.GetCreditLimitResponse
import com.aldania.networkcorelib.connections.scc.data.GetCreditPaymentsResponse
import com.aldania.networkcorelib.connections.scc.data.GetPaymentResourcesResponse
import com.aldania.networkcorelib.connections.scc.data.SCCCustomerProfileResponse
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import com.aldania.networkcorelib.connections.scc.data.TransferCreditLimitFundsRequest
import com.aldania.networkcorelib.connections.transactions.data.TransactionsResponse
import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse
import com.aldania.networkcorelib.connections.transfers.data.PayOffSCCPaymentRequest
import com.aldania.networkcorelib.connections.transfers.data.PayOffSCCPaymentResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.connections.vault.data.GoalRequest
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.connections.vault.data.VaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.VaultTransferResponse

import dz.a_2
import dz.b_2
import dz.f_2
import dz.j_2
import dz.o
import dz.p_2
import dz.s_2
import dz.t_2

import kotlinx.coroutines.Deferred

import vt.w_2

// Retrofit-style endpoint declarations for the gateway's account, card, statement, rewards,
// vault, notification and token calls.
// Each function maps one HTTP route to its request parameters and response type.
// It uses GatewayResponse, which is declared elsewhere in the package.
public interface GatewayAPIs {
	/**
	 * Every call in this interface takes the headers map as an argument, because none of the
	 * declarations fix any headers themselves. Each call returns a Deferred, and per
	 * kotlinx.coroutines, await() throws if that Deferred completed exceptionally. The filter
	 * argument is nullable.
	 */
	@f_2("baasgateway/v1/api/{program_code}/account/recenttransactors")
	fun getRecentTransactors(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @t_2("filter") filter: String?): Deferred<RecentTransactorsResponse>

	/**
	 * The s_2 names tie values to placeholders, not the argument order. statementPeriod is
	 * declared before accountIdentifier, yet the path puts the account first. Both carry encoded =
	 * true, unlike program_code.
	 */
	@f_2("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/estatement/{statementPeriod}")
	fun getStatement(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @s_2(encoded = true, value = "statementPeriod") statementPeriod: String, @s_2(encoded = true, value = "accountIdentifier") accountIdentifier: String, @t_2("iscbl") iscbl: Boolean): Deferred<StatementResponse>

	/**
	 * Statement history is selected by startingBillCycle and numberOfCycles, and iscbl is sent on
	 * every call. getStatementsByID sends the same three query values with the account in the
	 * path.
	 */
	@f_2("baasgateway/v1/api/{program_code}/statements")
	fun getStatements(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @t_2("startingBillCycle") startingBillCycle: Int, @t_2("numberOfCycles") numberOfCycles: Int, @t_2("iscbl") iscbl: Boolean): Deferred<StatementsResponse>

	@f_2("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/statements")
	fun getStatementsByID(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @j_2 headers: Map<String, String>, @t_2("startingBillCycle") startingBillCycle: Int, @t_2("numberOfCycles") numberOfCycles: Int, @t_2("iscbl") iscbl: Boolean): Deferred<StatementsResponse>

	/**
	 * Dates are sent as plain nullable strings, and no format is enforced here. The query names
	 * StartDate, EndDate and TransactionStatus are capitalised.
	 */
	@f_2("baasgateway/v1/api/{program_code}/account/transactions")
	fun getTransactions(@s_2("program_code") program_code: String, @t_2("StartDate") startDate: String?, @t_2("EndDate") endDate: String?, @t_2("TransactionStatus") transactionStatus: String?, @j_2 headers: Map<String, String>): Deferred<TransactionsResponse>

	/**
	 * terminalType is fixed inside the path string, so callers cannot choose it. getSccTerms takes
	 * it as an Int argument instead.
	 */
	@f_2("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/terms?terminalType=1")
	fun getTerms(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @j_2 headers: Map<String, String>): Deferred<TermsResponse>

	/**
	 * The placeholder is all lower case ("transferidentifier") while the argument is
	 * transferIdentifier. The s_2 value has to keep the path's spelling.
	 */
	@f_2("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/transfer/{transferidentifier}")
	fun getTransactionDetailsForTransferByAccount(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @j_2 headers: Map<String, String>, @s_2(encoded = true, value = "transferidentifier") transferIdentifier: String): Deferred<TransferDetailResponse>

	/**
	 * This route begins with "BaaSGateway", while getUserProfile uses "baasgateway". Both end in
	 * profile/details, but this one decodes into GetProfileDetailsResponse.
	 */
	@f_2("BaaSGateway/v1/api/{program_code}/profile/details")
	fun getUserProfileDetails(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<GetProfileDetailsResponse>

	/**
	 * This route and the next name the placeholder {programCode} rather than {program_code}. The
	 * s_2 value here must therefore stay "programCode", even though the argument is still called
	 * program_code.
	 */
	@f_2("baasgateway/v1/api/{programCode}/tax/documentbytype/{docType}")
	fun getTaxDocumentsByType(@j_2 headers: Map<String, String>, @s_2("programCode") program_code: String, @s_2("docType") docType: String): Deferred<TaxFormsResponse>

	@f_2("baasgateway/v1/api/{programCode}/tax/document/{docType}/{year}")
	fun getTaxDocumentsForCertainYear(@j_2 headers: Map<String, String>, @s_2("programCode") program_code: String, @s_2("docType") docType: String, @s_2("year") year: String): Deferred<TaxFormDetailResponse>

	@f_2("baasgateway/v1/api/{program_code}/productfeaturelimits")
	fun getProductFeatureLimits(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<ProductFeatureLimitsResponse>

	@f_2("baasgateway/v1/api/{program_code}/paymentinstrument/all")
	fun getPaymentInstrument(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<PaymentInstrumentResponse>

	@f_2("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/all")
	fun getPaymentInstrumentByAccountIdentifier(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @j_2 headers: Map<String, String>): Deferred<PaymentInstrumentResponse>

	/**
	 * Auth routes put program_code after "auth", rather than straight after "api" as most other
	 * routes do.
	 */
	@o("baasgateway/v1/api/auth/{program_code}/token/login/token")
	fun getSecureToken(@s_2("program_code") program_code: String, @a_2 request: LoginTokenRequest, @j_2 headers: Map<String, String>): Deferred<SecureTokenResponse>

	@o("baasgateway/v1/api/auth/{program_code}/token/request")
	fun getRequestToken(@a_2 request: RequestTokenRequest, @j_2 headers: Map<String, String>, @s_2("program_code") program_code: String): Deferred<RequestTokenResponse>

	/**
	 * There is no program_code in this route, so the request body and headers are its only inputs.
	 */
	@o("baasgateway/v1/api/auth/token/twilio")
	fun getTwilioToken(@a_2 request: TwilioTokenRequest, @j_2 headers: Map<String, String>): Deferred<TwilioTokenResponse>

	/**
	 * This takes no body and no program_code, so the headers map is the only input the route
	 * receives.
	 */
	@p_2("baasgateway/v1/api/auth/token/accesstoken")
	fun putRefreshAccessToken(@j_2 headers: Map<String, String>): Deferred<RefreshTokenResponse>

	/**
	 * This returns y_2<w_2> rather than a typed response, as orderPhysical and
	 * reauthenticateValidation also do.
	 */
	@b_2("baasgateway/v1/api/auth/token/logout")
	fun logOut(@j_2 headers: Map<String, String>): Deferred<y_2<w_2>>

	/**
	 * The scc routes name the placeholder {account_identifier} in snake case, while the Kotlin
	 * argument is accountId.
	 */
	@f_2("baasgateway/v1/api/{program_code}/scc/{account_identifier}/payments")
	fun getSecuredCardPayments(@s_2("program_code") program_code: String, @s_2("account_identifier") accountId: String, @j_2 headers: Map<String, String>): Deferred<GetCreditPaymentsResponse>

	/**
	 * The response is decoded as the shared GatewayResponse rather than an scc-specific type.
	 * makePayment, goalEdit and increaseCreditLimit do the same.
	 */
	@f_2("baasgateway/v1/api/{program_code}/scc/eligibilities")
	fun getSecuredCardEligibilities(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<GatewayResponse>

	/**
	 * includeach is sent as a Boolean query value alongside the account path segment.
	 */
	@f_2("baasgateway/v1/api/{program_code}/scc/{account_identifier}/payments/sources")
	fun getSecuredCardPaymentResources(@s_2("program_code") program_code: String, @s_2("account_identifier") accountId: String, @t_2("includeach") includeach: Boolean, @j_2 headers: Map<String, String>): Deferred<GetPaymentResourcesResponse>

	@f_2("baasgateway/v1/api/{program_code}/scc/accountsdetails/all")
	fun getSecuredCardAccountDetails(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<SecuredCreditCardResponse>

	@f_2("baasgateway/v1/api/{program_code}/scc/{account_identifier}/creditline")
	fun getSecuredCardCreditLine(@s_2("program_code") program_code: String, @s_2("account_identifier") accountId: String, @j_2 headers: Map<String, String>): Deferred<GetCreditLimitResponse>

	/**
	 * Here the account sits between creditline/decrease and eligibilities, not directly after scc
	 * as in the other scc routes.
	 */
	@f_2("baasgateway/v1/api/{program_code}/scc/creditline/decrease/{account_identifier}/eligibilities")
	fun getSecuredCardDCL(@s_2("program_code") program_code: String, @s_2("account_identifier") accountId: String, @j_2 headers: Map<String, String>): Deferred<GetCLDResponse>

	/**
	 * Rewards routes put "rewards" before program_code, unlike the scc and vault routes.
	 */
	@f_2("baasgateway/v1/api/rewards/{program_code}/summary")
	fun getRewardsSummary(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @t_2("excludeCatalog") excludeCatalog: Boolean): Deferred<RewardsSummaryResponse>

	@f_2("baasgateway/v1/api/rewards/{program_code}/wallet")
	fun getRewardsWallet(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @t_2("isArchive") isArchive: Boolean): Deferred<RewardsWalletResponse>

	@o("baasgateway/v1/api/rewards/{program_code}/purchase")
	fun processPurchase(@s_2("program_code") program_code: String, @a_2 request: PurchaseRequest, @j_2 headers: Map<String, String>): Deferred<PurchaseResponse>

	@f_2("baasgateway/v1/api/{program_code}/scc/{sccaccountidentifier}/consumerProfileExtension")
	fun getSCCProfileExtension(@s_2("program_code") program_code: String, @s_2("sccaccountidentifier") sccaccountidentifier: String, @j_2 headers: Map<String, String>): Deferred<SCCCustomerProfileResponse>

	/**
	 * Unlike getTerms, terminalType here is a caller-supplied query value, and no account
	 * identifier is sent.
	 */
	@f_2("baasgateway/v1/api/{program_code}/scc/terms")
	fun getSccTerms(@s_2("program_code") program_code: String, @t_2("terminalType") terminalType: Int, @j_2 headers: Map<String, String>): Deferred<TermsResponse>

	/**
	 * This is the same profile/details route as getUserProfileDetails apart from the casing of the
	 * first segment. This one decodes into UserProfileResponse.
	 */
	@f_2("baasgateway/v1/api/{program_code}/profile/details")
	fun getUserProfile(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<UserProfileResponse>

	/**
	 * The placeholder {NewAccountAdded} is capitalised while the argument is newAccountAdded. The
	 * Boolean fills a path segment, not a query value.
	 */
	@f_2("baasgateway/v1/api/{program_code}/experian/{feature}/redirectUrl/{NewAccountAdded}")
	fun getUrl(@s_2("program_code") program_code: String, @s_2("feature") feature: String, @s_2("NewAccountAdded") newAccountAdded: Boolean, @j_2 headers: Map<String, String>): Deferred<FinancialWebUrlResponse>

	@o("baasgateway/v1/api/communication/leaveagentmessage")
	fun leaveMessage(@j_2 headers: Map<String, String>, @a_2 request: ConversationLeaveMessageRequest): Deferred<LeaveMessageResponse>

	@f_2("baasgateway/v1/api/{program_code}/customernotification/inboxunreadcount")
	fun getUnreadCount(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<NotificationUnReadCountResponse>

	@p_2("baasgateway/v1/api/{program_code}/customernotification/inboxmessage")
	fun markNotificationInboxAsRead(@s_2("program_code") program_code: String, @a_2 request: NotificationInboxMarkReadRequest, @j_2 headers: Map<String, String>): Deferred<NotificationInboxMessageResponse>

	@o("baasgateway/v1/api/{program_code}/transfers")
	fun processMultiVaultTransfer(@s_2("program_code") program_code: String, @a_2 request: VaultTransferRequest, @j_2 headers: Map<String, String>): Deferred<VaultTransferResponse>

	@o("baasgateway/v1/api/{program_code}/cbl/payment")
	fun makeCBLPayment(@s_2("program_code") program_code: String, @a_2 request: CBLPaymentRequest, @j_2 headers: Map<String, String>): Deferred<CBLPaymentResponse>

	@o("baasgateway/v1/api/{program_code}/account/billpaypayments")
	fun makePayment(@s_2("program_code") program_code: String, @a_2 request: MakePaymentRequest, @j_2 headers: Map<String, String>): Deferred<GatewayResponse>

	@o("baasgateway/v1/api/{program_code}/cbl/getcreditscores")
	fun getPath2CreditScore(@s_2("program_code") program_code: String, @a_2 request: CreditScoreSearchRequest, @j_2 headers: Map<String, String>): Deferred<CreditScoreResponse>

	@o("baasgateway/v1/api/{program_code}/cbl/openLoan")
	fun openCreditBuilderLoan(@s_2("program_code") program_code: String, @a_2 request: OpenCreditBuilderLoanRequest, @j_2 headers: Map<String, String>): Deferred<OpenCreditBuilderLoanResponse>

	/**
	 * No request body is sent, so program_code and the headers alone identify the order.
	 */
	@o("baasgateway/v1/api/{program_code}/paymentinstrument/orderphysical")
	fun orderPhysical(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<y_2<w_2>>

	@f_2("baasgateway/v1/api/{program_code}/vaults")
	fun getVaults(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<VaultResponse>

	@p_2("baasgateway/v1/api/{program_code}/vaults/Goal")
	fun goalEdit(@s_2("program_code") program_code: String, @a_2 request: GoalRequest, @j_2 headers: Map<String, String>): Deferred<GatewayResponse>

	/**
	 * accountIdentifier follows program_code directly, with no resource segment between them.
	 */
	@o("baasgateway/v1/api/{program_code}/{accountIdentifier}/payOffSCCPayment")
	fun payOffSCCPayment(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @a_2 request: PayOffSCCPaymentRequest, @j_2 headers: Map<String, String>): Deferred<PayOffSCCPaymentResponse>

	@o("baasgateway/v1/api/{program_code}/scc/creditline/increase")
	fun increaseCreditLimit(@s_2("program_code") program_code: String, @a_2 request: TransferCreditLimitFundsRequest, @j_2 headers: Map<String, String>): Deferred<GatewayResponse>

	@o("baasgateway/v1/api/auth/{program_code}/reauthenticatevalidation")
	fun reauthenticateValidation(@s_2("program_code") program_code: String, @a_2 request: ReAuthenticateValidationRequest, @j_2 headers: Map<String, String>): Deferred<y_2<w_2>>

	/**
	 * Every filter is nullable, so a caller sets only the ones it needs. Keep the query names
	 * spelled as written: Term, StartDate, EndDate, Amount, MerchantName and Status are
	 * capitalised, but count and purseidentifier are not.
	 */
	@f_2("baasgateway/v1/api/{program_code}/searchtransactions")
	fun getSearchedTransactions(@s_2("program_code") program_code: String, @t_2("Term") term: String?, @t_2("StartDate") startDate: String?, @t_2("EndDate") endDate: String?, @t_2("Amount") amount: Double?, @t_2("MerchantName") merchantName: String?, @t_2("Status") status: String?, @t_2("count") count: Int?, @t_2("purseidentifier") purseidentifier: String?, @j_2 headers: Map<String, String>): Deferred<GetTransactionsResponse>

	/**
	 * This takes the same filters as getSearchedTransactions, with an accountIdentifier path
	 * segment added after program_code.
	 */
	@f_2("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/searchtransactions")
	fun getSearchedTransactionsByAccount(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @t_2("Term") term: String?, @t_2("StartDate") startDate: String?, @t_2("EndDate") endDate: String?, @t_2("Amount") amount: Double?, @t_2("MerchantName") merchantName: String?, @t_2("Status") status: String?, @t_2("count") count: Int?, @t_2("purseidentifier") purseidentifier: String?, @j_2 headers: Map<String, String>): Deferred<GetTransactionsResponse>

	@o("baasgateway/v1/api/{program_code}/user/query")
	fun queryUser(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @a_2 request: QueryUserRequest): Deferred<FindUserResponse>

	/**
	 * The automoneymovement routes also put the service name before program_code.
	 */
	@o("baasgateway/v1/api/automoneymovement/{program_code}/createrule")
	fun postAddAutoMoneyMovementRule(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @a_2 request: AddRuleRequest): Deferred<AddRuleResponse>

	/**
	 * ruleId carries encoded = true, unlike program_code. This returns AddRuleResponse, the same
	 * type that createrule returns.
	 */
	@p_2("baasgateway/v1/api/automoneymovement/{program_code}/rule/{ruleId}")
	fun postUpdateAutoMoneyMovementRule(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>, @s_2(encoded = true, value = "ruleId") ruleId: String, @a_2 request: UpdateRuleRequest): Deferred<AddRuleResponse>

	@o("baasgateway/v1/api/{program_code}/paymentinstrument/createtokenid")
	fun postTokenId(@s_2("program_code") program_code: String, @a_2 request: CreateTokenIdRequest, @j_2 headers: Map<String, String>): Deferred<TokenStatusResponse>

	@o("baasgateway/v1/api/{program_code}/ach/externalbankaccount")
	fun linkExternalAccount(@s_2("program_code") program_code: String, @a_2 request: ACHPullLinkAccountRequest, @j_2 headers: Map<String, String>): Deferred<AchPullLinkExternalAccountResponse>

	/**
	 * Both identifiers here are plain path segments without encoded = true, unlike
	 * getVirtualCardInfo, which takes the same pair.
	 */
	@o("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/mailtrackingstatus")
	fun getTrackCardStatus(@s_2("program_code") program_code: String, @s_2("accountIdentifier") accountIdentifier: String, @s_2("paymentInstrumentIdentifier") paymentInstrumentIdentifier: String, @j_2 headers: Map<String, String>): Deferred<TrackCardResponse>

	/**
	 * The extend=privatePaymentInstrumentData query is part of the path string itself, so every
	 * call asks for it. Both identifiers carry encoded = true.
	 */
	@f_2("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/{paymentInstrumentId}?extend=privatePaymentInstrumentData")
	fun getVirtualCardInfo(@s_2("program_code") program_code: String, @s_2(encoded = true, value = "accountIdentifier") accountIdentifier: String, @s_2(encoded = true, value = "paymentInstrumentId") paymentInstrumentId: String, @j_2 headers: Map<String, String>): Deferred<VirtualCardInfoResponse>

	/**
	 * No request body is sent, so program_code and the headers are the only inputs.
	 */
	@o("baasgateway/v1/api/{program_code}/user/referral/prefetch")
	fun getReferFriendContent(@s_2("program_code") program_code: String, @j_2 headers: Map<String, String>): Deferred<ReferFriendContentResponse>
}
