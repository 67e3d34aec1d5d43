/*
 * Declares the Retrofit contract the app uses to reach a single REST gateway for accounts, cards,
 * transfers, credit products, notifications and login. Retrofit turns each annotated method into
 * an HTTP request. The annotation gives the verb and relative path, @Path values fill the braces,
 * @Query values become query parameters, @Body objects are serialized by the registered converter,
 * and the caller's header map is copied onto the request. Most routes carry a program code path
 * segment that defaults to NetworkStatic.PROGRAM_CODE, and Kotlin evaluates that default on every
 * call. Every method returns a Deferred that callers await for the parsed result, while a few
 * methods carry no HTTP annotation and declare no route.
 */
package com.aldania.networkcorelib.gateway


import com.aldania.networkcorelib.connections.account.data.AcceptTermsRequest
import com.aldania.networkcorelib.connections.account.data.AccountDetailsResponse
import com.aldania.networkcorelib.connections.account.data.AnalyticsPropertyResponse
import com.aldania.networkcorelib.connections.account.data.AppSettingsResponse
import com.aldania.networkcorelib.connections.account.data.GetAllCardsTrackingInfoResponse
import com.aldania.networkcorelib.connections.achpull.data.AchDeliveryDateResponse
import com.aldania.networkcorelib.connections.achpull.data.AchPullEligibilityResponse
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse
import com.aldania.networkcorelib.connections.achpull.data.AchTransferAssessmentRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferCancelRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferResponse
import com.aldania.networkcorelib.connections.achpull.data.AchTransferType
import com.aldania.networkcorelib.connections.achpull.data.AchUpdateExternalBankAccountStatusRequest
import com.aldania.networkcorelib.connections.achpull.data.TransferAssessmentResponse
import com.aldania.networkcorelib.connections.achpull.datav2.request.AchTransferRequestV2
import com.aldania.networkcorelib.connections.appversion.data.AppVersionRequest
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse
import com.aldania.networkcorelib.connections.auth.data.DeleteSecureTokenRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.GetRulesResponse
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeRequest
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeResponse
import com.aldania.networkcorelib.connections.cbl.data.request.CBLSetAutoPaymentRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CBLSetAutoPaymentResponse
import com.aldania.networkcorelib.connections.cbl.data.response.CloseLoanResponse
import com.aldania.networkcorelib.connections.conversation.data.EndConversationRequest
import com.aldania.networkcorelib.connections.conversation.data.EndConversationResponse
import com.aldania.networkcorelib.connections.customcardshop.data.ShopRequest
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse
import com.aldania.networkcorelib.connections.enrollment.data.ActivateDDALowHurdleRequest
import com.aldania.networkcorelib.connections.enrollment.data.ActivateDDALowHurdleResponse
import com.aldania.networkcorelib.connections.externalcards.data.AddExternalCardsRequest
import com.aldania.networkcorelib.connections.externalcards.data.AddExternalCardsResponse
import com.aldania.networkcorelib.connections.externalcards.data.DeleteDebitCardRequest
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferRequest
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferResponse
import com.aldania.networkcorelib.connections.overdraft.data.ModifyOverdraftSettingRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PActionRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PTransferRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PTransferRequestResponse
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.ActivateCardResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardOptionResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.ChangeATMPINRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CreatePushProvisionRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.PushProvisionResponse
import com.aldania.networkcorelib.connections.scc.data.ApplySecuredCreditCardRequest
import com.aldania.networkcorelib.connections.scc.data.EnrollSccResponse
import com.aldania.networkcorelib.connections.scc.data.IncreaseCreditLimitEligibilityResponse
import com.aldania.networkcorelib.connections.scc.data.SccCancelResponse
import com.aldania.networkcorelib.connections.scc.data.TransferCreditLimitFundsRequest
import com.aldania.networkcorelib.connections.transactions.data.TransactionRequest
import com.aldania.networkcorelib.connections.transfers.data.TransferFeeResponse
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordRequest
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordResponse
import com.aldania.networkcorelib.connections.valuts.data.MultiVaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.AddVaultRequest
import com.aldania.networkcorelib.connections.vault.data.AddVaultResponse
import com.aldania.networkcorelib.connections.vault.data.EditVaultRequest

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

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
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationDefaultResponse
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
import java.math.BigDecimal
import com.aldania.networkcorelib.connections.account.data.GetProfileDetailsResponse
import com.aldania.networkcorelib.connections.account.data.RecentTransactorsResponse
import com.aldania.networkcorelib.connections.account.data.StatementResponse
import com.aldania.networkcorelib.connections.account.data.StatementsResponse
import com.aldania.networkcorelib.connections.account.data.TaxFormDetailResponse
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse
import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.ACHPullLinkAccountRequest
import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.AchPullLinkExternalAccountResponse
import com.aldania.networkcorelib.connections.auth.data.ReAuthenticateValidationRequest
import com.aldania.networkcorelib.connections.auth.data.RefreshTokenResponse
import com.aldania.networkcorelib.connections.auth.data.RequestTokenRequest
import com.aldania.networkcorelib.connections.auth.data.RequestTokenResponse
import com.aldania.networkcorelib.connections.auth.data.SecureTokenResponse
import com.aldania.networkcorelib.connections.auth.data.TwilioTokenRequest
import com.aldania.networkcorelib.connections.auth.data.TwilioTokenResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleResponse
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
import com.aldania.networkcorelib.connections.scc.data.GetCLDResponse
import com.aldania.networkcorelib.connections.scc.data.GetCreditLimitResponse
import com.aldania.networkcorelib.connections.scc.data.GetCreditPaymentsResponse
import com.aldania.networkcorelib.connections.scc.data.GetPaymentResourcesResponse
import com.aldania.networkcorelib.connections.scc.data.SCCCustomerProfileResponse
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import com.aldania.networkcorelib.connections.transactions.data.TransactionsResponse
import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse
import com.aldania.networkcorelib.connections.transfers.data.PayOffSCCPaymentRequest
import com.aldania.networkcorelib.connections.transfers.data.PayOffSCCPaymentResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.connections.vault.data.GoalRequest
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.connections.vault.data.VaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.VaultTransferResponse
import retrofit2.Response
import com.aldania.networkcorelib.connections.account.data.UpdatePeerTransferAcceptPreferenceRequest
import com.aldania.networkcorelib.connections.account.data.UpdateProfileRequest
import com.aldania.networkcorelib.connections.account.data.UpdateUserNameRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRulePriorityRequest
import com.aldania.networkcorelib.connections.backupbalance.data.UpdateAccountFeatureRequest
import com.aldania.networkcorelib.connections.backupbalance.data.UpdateAccountFeatureResponse
import com.aldania.networkcorelib.connections.billpay.data.SearchPayeeRequest
import com.aldania.networkcorelib.connections.contactverification.data.RedirectFinishRequest
import com.aldania.networkcorelib.connections.contactverification.data.RedirectFinishResponse
import com.aldania.networkcorelib.connections.contactverification.data.RedirectRequest
import com.aldania.networkcorelib.connections.contactverification.data.RedirectResponse
import com.aldania.networkcorelib.connections.contactverification.data.SendCodeRequest
import com.aldania.networkcorelib.connections.contactverification.data.SendCodeResponse
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.connections.contactverification.data.VerifyCodeRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyCodeResponse
import com.aldania.networkcorelib.connections.contactverification.data.VerifyEmailValidateRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyEmailValidateResponse
import com.aldania.networkcorelib.connections.customernotifications.data.ActivePushRequest
import com.aldania.networkcorelib.connections.directdeposit.data.UpdateDDSwitchStatusRequest
import com.aldania.networkcorelib.connections.directdeposit.data.UpdateDDSwitchStatusResponse
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentRequest
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PRequestMoneyRequest
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.ReplaceCardEligibilityResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsCardRefreshResponse
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayRequest
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayResponse
import com.aldania.networkcorelib.connections.scc.data.SccUploadSCRAResponse
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditInfo
import com.aldania.networkcorelib.connections.scc.data.TransferCreditLimitFundsResponse
import com.aldania.networkcorelib.connections.scc.data.UpdateCreditInfoResponse
import com.aldania.networkcorelib.connections.scc.data.UploadSCRARequest
import com.aldania.networkcorelib.connections.transfers.data.TransferFeeInfoResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UpdateBusinessPhoneRequest
import com.aldania.networkcorelib.connections.usermanagement.data.UpdateBusinessPhoneResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UpdatePhoneRequest
import com.aldania.networkcorelib.connections.usermanagement.data.UpdatePhoneResponse
import com.aldania.networkcorelib.connections.vault.data.VerifyIdentityRequest
import com.aldania.networkcorelib.connections.vault.data.VerifyIdentityResponse
import retrofit2.http.PATCH
import okhttp3.RequestBody

/**
 * Retrofit builds this interface's implementation at runtime, so a value's place in the request is
 * set by its parameter annotation, not by its position in the Kotlin argument list. The Deferred
 * return type can only be served if the Retrofit instance that creates the interface has a call
 * adapter producing Deferred. Headers are passed on each call instead of being stored, so every
 * caller must supply the full header map itself.
 */
interface GatewayAPIs {
    /**
     * Attempts a `top-up` transaction for the specified amount and card account number on the authenticated user's profile.
     * This method will fill out the destination bank account details if it finds it matches against the card
     * information in the user's profile.
     * @param programCode [String] Sourced from the objects in Profile constants
     * @param amount [Double] Amount of money to transfer to bank account
     * @param cardAccountId [String] Account ID of the card from which money should be loaded
     * @param achDeliveryDate [String] Date on which transfer should take place (mm/dd/yyyy)
     * @param achDeliveryType [String] Type of Delivery for transaction (two-day or normal)
     * @return [TopUpResponse] Contains status of the api call and the type of delivery of the transaction
     */
    fun topUp(
        programCode: String,
        amount: Double,
        cardAccountId: String,
        achDeliveryDate: String?,
        achDeliveryType: String
    ): Deferred<TopUpResponse>?

    /**
     * Fetches the list of Payees linked to the authenticated user's profile
     * @param programCode [String] The program code of the user's profile
     * @return [PayeesResponse] Contains a list of payees linked to the authenticated user's profile
     */
    fun payees(
        programCode: String
    ): Deferred<PayeesResponse>?

    /**
     * Fetches the list of payment type options available to the user.
     * @param programCode [String] The program code of the user's profile
     * @return [PaymentTypesResponse] Response containing the list of payment type options
     */
    fun paymentTypes(
        programCode: String,
    ) :Deferred<PaymentTypesResponse>?

    /**
     * Process a payby affirm transaction
     * @param transaction [TransactionRequest] An object containing the transaction information
     * @param programCode [String] The program code of the user's profile
     * @param userId [String]
     * @return [TransactionResponse]
     */
    fun processPayByAffirmTransaction(
        transaction: TransactionRequest,
        programCode: String,
        userId: String
    ): Deferred<TransactionResponse>?

    /**
     * Fetches the P&P settings for user.
     * @param programCode The program code of the user's profile
     * @return UserPermissionsResponse
     */
    fun getPermissions(programCode: String): Deferred<UserPermissionsResponse>?

    fun updateUserPermissions(
        programCode : String,
        permission : UpdateUserPermissionRequest
    ): Deferred<GatewayResponse>?

    fun isV3UserValidation(
        programCode: String,
    ): Deferred<V3UserValidationResponse>?

    /**
     * Perform a fraud assessment check that the transfer should be allowed to proceed
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transferassessment")
    fun AchTransferAssessment(
        @Body request: AchTransferAssessmentRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<TransferAssessmentResponse>

    /**
     * Complete an ACH Transfer
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer")
    fun AchTranfer(
        @Body reqeust: AchTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AchTransferResponse>

    /**
     * Complete an ACH Transfer
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer")
    fun AchTranfer(
        @Body reqeust: AchTransferRequestV2,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AchTransferResponse>

    /**
     * Find the earliest delivery date for the given ACH Transfer type
     */
    @GET("baasgateway/v1/api/{program_code}/ach/deliverydate")
    fun AchDeliveryDate(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE,
        @Query("achtransfertype") achtransfertype: String
    ): Deferred<AchDeliveryDateResponse>

    /**
     * Cancel an ACH Transfer
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer/cancel")
    fun AchTransferCancel(
        @Body request: AchTransferCancelRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Update external bank account status
     * @param request AchUpdateExternalBankAccountStatusRequest
     */
    @POST("baasgateway/v1/api/{program_code}/ach/updateexternalbankaccountstatus")
    fun AchUpdateExternalBankAccountStatus(
        @Body request: AchUpdateExternalBankAccountStatusRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Reads the current notification enrollments. getNotificationSettings later posts a
     * NotificationEnrollmentResponse as its body, so an object fetched here has the type that call
     * sends back.
     */
    @GET("baasgateway/v1/api/{program_code}/customernotification/enrollments")
    fun GetNotificationEnrollments(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<NotificationEnrollmentResponse>

    /**
     * Cancel a request for money from another user
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest/cancel")
    fun cancelP2PTransferRequest(
        @Body requestBody: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<P2PTransferRequestResponse>

    /**
     * Decline a request for money from another user
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest/decline")
    fun declineP2PTransferRequest(
        @Body requestBody: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<P2PTransferRequestResponse>

    /**
     * The communication routes carry no program code segment, so no default value applies here;
     * the headers and the EndConversationRequest body are the whole input. The conversation/start
     * route used by getConversationId sits beside this one.
     */
    @POST("baasgateway/v1/api/communication/conversation/end")
    fun endConversation(
        @HeaderMap headers: Map<String, String>,
        @Body request: EndConversationRequest
    ): Deferred<EndConversationResponse>

    /**
     * A GET with no query and no body, so the program code segment and the headers are its only
     * inputs. Changing NetworkStatic.PROGRAM_CODE changes the path of this call and of every other
     * call that keeps the default.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/cardoptions")
    fun cardOptions(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CardOptionResponse>

    /**
     * Request a new replacement card be mailed to address
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/replace")
    fun cardReplace(
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CardReplaceRequest,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CardReplaceResponse>

    /**
     * Getting tracking information of cards for display in the client
     */
    @GET("baasgateway/v1/api/{program_code}/profile/paymentinstruments/tracking")
    fun cardsTrackingInformation(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GetAllCardsTrackingInfoResponse>

    /**
     * cardId uses encoded = true, so Retrofit inserts slash and percent characters unescaped: an
     * id of a/b becomes two path segments, where the default would send a%2Fb. The Response<Unit>
     * result means only the status and headers are read, never a parsed body.
     */
    @DELETE("baasgateway/v1/api/rewards/{program_code}/wallet/{cardId}")
    fun archiveCard(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "cardId", encoded = true) cardId: String,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Acceptance is sent per account identifier in a PUT, using the same account path segment from
     * which getTerms reads the terms text.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/termsacceptances")
    fun acceptTerm(
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: AcceptTermsRequest,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * accountType and accountIdentifier fill two path segments in that order. Neither sets encoded
     * = true, so Retrofit percent-escapes a slash or percent sign before it reaches the path.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountType}/{accountIdentifier}/activatecard")
    fun activateCardByAccountIdentifier(
        @Path("accountType") accountType: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @Body request: ActivateCardRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ActivateCardResponse>

    /**
     * Add external debit cards
     */
    @POST("baasgateway/v1/api/externalcards/{program_code}/externalcards")
    fun addExternalCards(
        @Body request: AddExternalCardsRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AddExternalCardsResponse>

    /**
     * Transfer from an external debit card
     */
    @POST("baasgateway/v1/api/externalcards/{program_code}/transfer")
    fun debitTransfer(
        @Body request: ExternalCardsTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ExternalCardsTransferResponse>

    /**
     *  add a new payee
     */
    @POST("baasgateway/v1/api/{program_code}/account/billpaypayees")
    fun addPayee(
        @Body request: AddPayeeRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AddPayeeResponse>

    /**
     *  Add a new vault for the customer account
     */
    @POST("baasgateway/v1/api/{program_code}/vaults")
    fun addVaults(
        @HeaderMap header: Map<String, String>,
        @Body body: AddVaultRequest,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AddVaultResponse>

    /**
     * POSTs an AppVersionRequest to ApplicationVersion/Validate. Retrofit sends the mixed-case
     * segments exactly as written.
     */
    @POST("baasgateway/v1/api/{program_code}/ApplicationVersion/Validate")
    fun appVersion(
        @Body body: AppVersionRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AppVersionResponse>

    /**
     * Takes the same MultiVaultTransferRequest type that submitMultiVaultTransfer posts to the
     * transfers route. One request object can therefore be priced at transfers/assessment and then
     * submitted unchanged.
     */
    @POST("baasgateway/v1/api/{program_code}/transfers/assessment")
    fun assessTransferFee(
        @Body request: MultiVaultTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<TransferFeeResponse>

    /** A transfer whose route names a card or a handle (a P2P send funded from a linked card). */
    @POST("baasgateway/v1/api/{program_code}/transfers")
    fun submitMultiVaultTransfer(
        @Body request: MultiVaultTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<VaultTransferResponse>

    /**
     * A DELETE with no body and no identifier. The cbl/autoPayment path is shared with
     * getCBLAutoPayment (GET) and createCBLAutoPayment (POST), so only the verb picks the
     * operation.
     */
    @DELETE("baasgateway/v1/api/{program_code}/cbl/autoPayment")
    fun cancelAutoPayment(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    @POST("baasgateway/v1/api/{program_code}/user/cancelcustomcard")
    fun cancelCustomCard(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Delete/Cancel a payment that is scheduled
     */
    @DELETE("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    fun cancelPaymentForScheduled(
        @Path("paymentidentifier") paymentIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    @DELETE("baasgateway/v1/api/{programCode}/scc/{sccaccountidentifier}/payments/autopay")
    fun cancelSccAutoPay(
        @Path(value = "sccaccountidentifier") sccaccountidentifier: String,
        @Path(value = "programCode") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("canceldatetime") canceldatetime: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SccCancelResponse>

    /**
     * The Int rule id is written with its decimal text, so 42 yields scc/payments/42/cancel.
     * sccAutoPay and cancelSccAutoPay instead work on the per-account autopay route.
     */
    @DELETE("baasgateway/v1/api/{program_code}/scc/payments/{scheduledpaymentruleid}/cancel")
    fun cancelSccTransation(
        @Path("scheduledpaymentruleid") scheduledpaymentruleid: Int,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<SccCancelResponse>

    @DELETE("baasgateway/v1/api/{program_code}/cbl/scheduledPayment/{scheduledPaymentId}")
    fun cancelScheduledPayment(
        @Path("scheduledPaymentId") scheduledPaymentId: String?,
        @HeaderMap header: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Shares the TransferCreditLimitFundsRequest body and the GatewayResponse result with
     * decreaseCreditLimit. Only the final increase or decrease segment changes what the same
     * request means.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/creditline/increase")
    fun increaseCreditLimit(
        @Body request: TransferCreditLimitFundsRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Mirrors increaseCreditLimit. Eligibility for each direction comes from a separate route:
     * checkIncreaseLimitEligibility for increases, and getSecuredCardDCL for decreases, which also
     * needs an account identifier.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/creditline/decrease")
    fun decreaseCreditLimit(
        @Body request: TransferCreditLimitFundsRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Carries no account identifier in the path, unlike getBalanceInfoByAccount, which names one.
     * The response is parsed as AccountDetailsResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/account/details")
    fun getAccountDetails(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AccountDetailsResponse>

    /**
     * GETs account/{accountIdentifier}/checkDataPush and parses the body as
     * AnalyticsPropertyResponse. encoded is left false, so the identifier is percent-escaped.
     */
    @GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/checkDataPush")
    fun checkAnalyticsData(
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AnalyticsPropertyResponse>

    /**
     * Check Eligibility of an ACH Transfer
     */
    @GET("baasgateway/v1/api/{program_code}/ach/eligibility/check")
    fun getAchEligibilityCheck(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AchPullEligibilityResponse>

    /**
     * Find earliest delivery date for external bank accounts
     */
    @GET("baasgateway/v1/api/{program_code}/ach/deliverydate")
    fun getAchDeliveryDateV2(
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE,
        @Query("scheduledate") scheduleDate: String?,
        @Query("achdeliverytype") achDeliveryType: String?,
        @Query("achtransfertype") achTransferType: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchDeliveryDateResponse>

    /**
     * Retrieve list of all previously added external bank accounts
     */
    @GET("baasgateway/v1/api/{program_code}/ach/externalbankaccounts")
    fun getAchExternalBankAccounts(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AchPullExternalBankAccountsResponse>

    /**
     * Get a single app setting by its key
     */
    @GET("baasgateway/v1/api/{program_code}/account/appsettings/{appSettingKey}")
    fun getAppSetting(
        @Path("appSettingKey") appSettingKey: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AppSettingsResponse>

    /**
     * The automoneymovement routes place the program code after that segment, while most routes
     * here put it directly after api. Retrofit fills the placeholder wherever it appears.
     */
    @GET("baasgateway/v1/api/automoneymovement/{program_code}/getrules/active")
    fun getActiveRules(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GetRulesResponse>

    /**
     * Takes no account identifier. The matching decrease check, getSecuredCardDCL, puts one inside
     * its path.
     */
    @GET("baasgateway/v1/api/{program_code}/scc/creditline/increase/eligibilities")
    fun checkIncreaseLimitEligibility(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<IncreaseCreditLimitEligibilityResponse>

    /**
     * POSTs an ApplySecuredCreditCardRequest to scc/enrollment, and the result is parsed as
     * EnrollSccResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/enrollment")
    fun enrollSCC(
        @Body request: ApplySecuredCreditCardRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<EnrollSccResponse>

    /**
     * A POST with no body parameter, so an empty body is sent and the program code and headers
     * alone pick the target. openPath2CreditLoan posts to the matching cbl/openaccount route.
     */
    @POST("baasgateway/v1/api/{program_code}/cbl/closeaccount")
    fun closePath2CreditLoan(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CloseLoanResponse>

    /**
     * A GET on ninvault/status whose only inputs are the headers and the program code segment. The
     * body is parsed as HasPoliticalVaultResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/ninvault/status")
    fun hasPoliticalVault(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<HasPoliticalVaultResponse>

    /**
     * createCustomCard and measureCustomCard both post nested ShopRequest types to user/customcard
     * routes and return Response<Unit>, so success is read from the status code. getCustomCard and
     * cancelCustomCard use neighboring user routes.
     */
    @POST("baasgateway/v1/api/{program_code}/user/customcard")
    fun createCustomCard(
        @Body request: ShopRequest.CreateCustomCard,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Delete/Cancel a payee
     */
    @DELETE("baasgateway/v1/api/{program_code}/account/billpaypayees/{payeeidentifier}")
    fun deletePayee(
        @Path("payeeidentifier") payeeIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    @HTTP(
        method = "DELETE",
        path = "baasgateway/v1/api/externalcards/api/{program_code}/externalcards",
        hasBody = true
    )
    /**
     * Returns Response<Unit>, so the outcome is read from the status code instead of a converted
     * body.
     */
    fun deleteExternalDebitCard(
        @Body request: DeleteDebitCardRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Removes the device ID from the secure auth token
     */
    @DELETE("baasgateway/v1/api/auth/token/device")
    fun deleteAuthTokenDevice(
        @HeaderMap headers: Map<String, String>,
        @Query("deviceId") deviceId: String
    ): Deferred<GatewayResponse>

    /**
     * The deleterule route is reached with POST, not DELETE. ruleId is nullable, but Retrofit
     * rejects a null path value. encoded = true means a slash or percent sign in the id is
     * inserted unescaped.
     */
    @POST("baasgateway/v1/api/automoneymovement/{program_code}/deleterule/{ruleid}")
    fun deleteRule(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "ruleid", encoded = true) ruleId: String?,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Removes the secure token from the customer account
     */
    @POST("baasgateway/v1/api/auth/{program_code}/token/login/token/delete")
    fun deleteSecureToken(
        @Body request: DeleteSecureTokenRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Shares vaults/{vaultIdentifier} with editVault and differs only by verb. Both use encoded =
     * true, so the identifier is inserted without escaping slash or percent characters.
     */
    @DELETE("baasgateway/v1/api/{program_code}/vaults/{vaultIdentifier}")
    fun deleteVault(
        @HeaderMap header: Map<String, String>,
        @Path(value = "vaultIdentifier", encoded = true) vaultIdentifier: String,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * PUTs an EditVaultRequest to the path that deleteVault uses with DELETE. goalEdit sends its
     * GoalRequest to vaults/Goal, a fixed segment in the place this route fills with an
     * identifier.
     */
    @PUT("baasgateway/v1/api/{program_code}/vaults/{vaultIdentifier}")
    fun editVault(
        @Body body: EditVaultRequest,
        @HeaderMap header: Map<String, String>,
        @Path(value = "vaultIdentifier", encoded = true) vaultIdentifier: String,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * declineOverdraft and enrollInOverdraft PUT the same ModifyOverdraftSettingRequest. The
     * direction is chosen only by the signout or signup segment.
     */
    @PUT("baasgateway/v1/api/{program_code}/overdraft/signout")
    fun declineOverdraft(
        @Body requestBody: ModifyOverdraftSettingRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * accountIdentifier and paymentInstrumentIdentifier fill two path segments in that order. The
     * result is parsed as ChangePasswordResponse, the same type changePassword returns.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/atmpin")
    fun changeATMPIN(
        @Path("accountIdentifier") accountIdentifier: String,
        @Path("paymentInstrumentIdentifier") paymentInstrumentIdentifier: String,
        @Body request: ChangeATMPINRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ChangePasswordResponse>

    @POST("baasgateway/v1/api/{program_code}/user/password")
    fun changePassword(
        @Body userMgmtRequest: ChangePasswordRequest,
        @HeaderMap gatewayHeader: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ChangePasswordResponse>

    /**
     * To login/authenticate user
     */
    @PUT("runtime/technicalservice/v1/login")
    fun login(
        @HeaderMap headers: Map<String, String>,
        @Body request: LoginRequest
    ): Deferred<LoginResponse>

    /**
     * To logout user
     */
    @PUT("runtime/technicalservice/v1/logout")
    fun logoff(
        @Header("mb-session") sessionId: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * Posts a ShopRequest.MeasureCustomCard to customcard/measure. As with createCustomCard, the
     * status of the Response<Unit> is the only result.
     */
    @POST("baasgateway/v1/api/{program_code}/user/customcard/measure")
    fun measureCustomCard(
        @Body request: ShopRequest.MeasureCustomCard,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    /**
     * Sends a P2PTransferRequest. The same body type is posted to the peertransferrequest routes
     * for requesting, cancelling and declining, so the route, not the body class, decides the
     * action.
     */
    @POST("baasgateway/v1/api/{program_code}/peertransfer")
    fun p2PTransfer(
        @Body request: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<P2PTransferResponse>

    /**
     * Request money from another user
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest")
    fun p2PTransferRequest(
        @Body request: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<P2PTransferRequestResponse>

    /**
     * Reads cbl/autoPayment into CBLSetAutoPaymentResponse, the type createCBLAutoPayment returns.
     * getAutoPaymentConfiguration reads cbl/autopayment in lower case into CBLAutoPaymentResponse,
     * and Retrofit sends each spelling as written.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/autoPayment")
    fun getCBLAutoPayment(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLSetAutoPaymentResponse>

    /**
     * Reads cbl/quickdata. The headers and the program code segment are the only inputs.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/quickdata")
    fun getCBLQuickData(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLQuickDataResponse>

    /**
     * Lists credit builder scheduled payments. cancelScheduledPayment targets one of them at
     * cbl/scheduledPayment/{id}, the singular form of this route.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/scheduledPayments")
    fun getCBLScheduledPayments(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLScheduledPaymentsResponse>

    /**
     * The result type CBLStatusReasonResponse is the List alias declared after this interface, so
     * the converter has to read the body as a JSON array.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/statusReason")
    fun getCBLStatusReason(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLStatusReasonResponse>

    /**
     * Returns ShopResponse.Info from paymentinstrument/cardorderinfo. shopInfo returns the same
     * type from paymentinstrument/shopinfo.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/cardorderinfo")
    fun creditCardInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ShopResponse.Info>

    /**
     * A GET on auth/token/login with no program code segment. getLoginToken instead POSTs a
     * LoginTokenRequest to auth/{program_code}/token/login.
     */
    @GET("baasgateway/v1/api/auth/token/login")
    fun secureTokenLogin(
        @HeaderMap headers: Map<String, String>
    ): Deferred<SecureTokenLoginResponse>

    /**
     * POSTs a CreatePushProvisionRequest for one account to a route containing a google segment.
     * The account identifier is percent-escaped, and the result is parsed as
     * PushProvisionResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/google/pushprovisiondata")
    fun createPushProvision(
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CreatePushProvisionRequest,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<PushProvisionResponse>

    /**
     * Register the existing secure token to customer account
     */
    @POST("baasgateway/v1/api/auth/{program_code}/token/login/token/register")
    fun registerAuthToken(
        @Body request: RegisterSecureTokenRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<RegisterSecureTokenResponse>

    /**
     * Get the remaining credit limit that has not been taken up by transactions settled but not posted
     */
    @GET("baasgateway/v1/api/{program_code}/scc/creditLine/remaining")
    fun getRemainCreditLimitSettledButNotPosted(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<RemainSettledButNotPostCreditLimitResponse>

    /**
     * Reads profile/userfullprofile. getUserProfile and getUserProfileDetails read profile/details
     * into two other response types.
     */
    @GET("baasgateway/v1/api/{program_code}/profile/userfullprofile")
    fun getUserFullProfile(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<UserProfileFullProfileResponse>

    /**
     * Get the list of bank statements
     */
    @GET("baasgateway/v1/api/{program_code}/account/bankStatements")
    fun getBankStatements(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GetBankStatementsResponse>

    /**
     * Get the available fees for a bank statement
     */
    @GET("baasgateway/v1/api/{program_code}/account/bankStatementAvailableFees")
    fun getBankStatementFees(
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE,
        @Query("bankstatementtype") bankstatementtype: String,
        @Query("startdate") startdate: String,
        @Query("enddate") enddate: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AvailableFeeResponseDto>

    /**
     * Get the cvv2 details for card
     */
    @GET("baasgateway/v1/api/{program_code}/profile/paymentinstruments/cvv2")
    fun getCVV2Details(
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE,
        @Query("value") value: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CVV2Response>

    /**
     * A PUT beneath one bill payee. The payee identifier is percent-escaped, and the change
     * travels in the UpdatePaymentInfo body.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/billpaypayees/{billpayeeidentifier}/updatepaymentinfo")
    fun updatePayment(
        @Path("billpayeeidentifier") billpayeeidentifier: String,
        @Body inputFields: UpdatePaymentInfo,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Posts a CBLOpenLoanRequest to cbl/openaccount. openCreditBuilderLoan posts an
     * OpenCreditBuilderLoanRequest to cbl/openLoan, a separate route with separate request and
     * response types.
     */
    @POST("baasgateway/v1/api/{program_code}/cbl/openaccount")
    fun openPath2CreditLoan(
        @Body request: CBLOpenLoanRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<OpenPath2CreditLoanResponse>

    /**
     * The counterpart of declineOverdraft, using the same body type on the signup segment.
     * getOverdraftEligibility reads eligibility from account/overdraft/eligibility.
     */
    @PUT("baasgateway/v1/api/{program_code}/overdraft/signup")
    fun enrollInOverdraft(
        @Body requestBody: ModifyOverdraftSettingRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    @POST("baasgateway/v1/api/{program_code}/cbl/autoPayment")
    fun createCBLAutoPayment(
        @Body setAutoPaymentRequest: CBLSetAutoPaymentRequest?,
        @HeaderMap header: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLSetAutoPaymentResponse>

    /**
     * PUTs a DeviceInfoUpdateRequest to user/deviceid and returns GatewayResponse. The device data
     * travels in the body, not in the path.
     */
    @PUT("baasgateway/v1/api/{program_code}/user/deviceid")
    fun updateDeviceId(
        @Body request: DeviceInfoUpdateRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * The AchTransferType value is turned into text for the achtransfertype query parameter.
     * Changing how that type renders as a string changes what the server receives.
     */
    @GET("baasgateway/v1/api/{program_code}/ach/transferfees")
    fun transferFees(
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE,
        @Query("achtransfertype") achtransfertype: AchTransferType,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchFeesResponse>

    /**
     * PUTs an EmailChangeRequest to user/email. verifyEmailValidate posts to a separate
     * email/validate route with its own request type.
     */
    @PUT("baasgateway/v1/api/{program_code}/user/email")
    fun userUpdateEmail(
        @Body request: EmailChangeRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<EmailChangeResponse>

    /**
     * Uses the {programCode} spelling like cancelSccAutoPay. It takes the same
     * TransferCreditLimitFundsRequest as the credit-line increase and decrease calls, and only the
     * path separates a payment from a limit change.
     * Kept under its own name: transferCreditLimitFunds is the scc/funding call.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/payments")
    fun transferCreditLimitFundsPayment(
        @Body request: TransferCreditLimitFundsRequest,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "programCode") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * Activating DDA Low Hurdle
     */
    @POST("baasgateway/v1/api/{program_code}/enrollment/complete")
    fun activateDDALowHurdle(
        @Body request: ActivateDDALowHurdleRequest,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ActivateDDALowHurdleResponse>

    /**
     * accept P2P transactions
     */
    @PUT("baasgateway/v1/api/peertransfer/{program_code}/accept")
    fun acceptP2PTransactions(
        @Body requestBody: P2PActionRequest,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<PeerPaymentResponse>

    /**
     * cancel P2P transactions
     */
    @PUT("baasgateway/v1/api/peertransfer/{program_code}/cancel")
    fun cancelPeerPayment(
        @Body requestBody: P2PActionRequest,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "program_code") program_code: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<PeerPaymentResponse>

    /**
     * Like the other methods without an HTTP annotation, this declares no route or parameter
     * mapping. Unlike those methods, its Deferred is not nullable, so an implementation must
     * always return one.
     */
    fun resendActivationCode(
        programCode: String,
        email: String
    ): Deferred<GatewayResponse>

    // Retrofit endpoint declarations of the gateway for account, balance, billing, card, credit
    // builder loan, notification, location and login operations, each returning a Deferred.
    @GET("baasgateway/v1/api/auth/token/device")
    fun getAuthTokenDevice(
        @HeaderMap headers: Map<String, String>,
        @Query("userIdentify") userIdentify: String
    ): Deferred<AuthTokenDeviceResponse>

    /**
     * account and user fill two path segments, with the program code between the auth segment and
     * the account. acknowledgeFlag goes out as the text true or false. Because programCode
     * precedes required arguments, keeping its default means passing acknowledgeFlag and headers
     * by name.
     */
    @GET("baasgateway/v1/api/auth/{program_code}/account/{account}/user/{user}/obotoken")
    fun getAuthTokenIngo(
        @Path("account") account: String,
        @Path("user") user: String,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("acknowledgeFlag") acknowledgeFlag: Boolean,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AuthTokenIngoResponse>

    /**
     * Reads cbl/autopayment in lower case into CBLAutoPaymentResponse. getCBLAutoPayment uses
     * cbl/autoPayment and parses CBLSetAutoPaymentResponse, and Retrofit sends each spelling
     * exactly as written.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/autopayment")
    fun getAutoPaymentConfiguration(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLAutoPaymentResponse>

    /**
     * Has no account segment. getBalanceInfoByAccount returns the same BalanceInfoResponse type
     * for a named account.
     */
    @GET("baasgateway/v1/api/{program_code}/account/balance")
    fun getBalanceInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<BalanceInfoResponse>

    @GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/balance")
    fun getBalanceInfoByAccount(
        @Path("accountIdentifier") account: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<BalanceInfoResponse>

    @GET("baasgateway/v1/api/{program_code}/library/maintenancebanners")
    fun getBanners(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("accounttype") accountType: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetBannersResponse>

    /**
     * POSTs a BarcodeRequest on the ecash route, where the program code comes after ecash rather
     * than directly after api.
     */
    @POST("baasgateway/v1/api/ecash/{program_code}/barcode")
    fun getBarcode(
        @Body request: BarcodeRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<BarcodesResponse>

    /**
     * Lists bill payees. addPayee, deletePayee and searchPayee work on the same billpaypayees
     * route with POST, DELETE and a /search POST.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayees")
    fun getBillPayeeList(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<BillPayeesListResponse>

    /**
     * GETs one bill payment. The same billpaypayments/{paymentidentifier} path serves
     * cancelPaymentForScheduled with DELETE and savePaymentForScheduled with PUT.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    fun getBillPayment(
        @Path("paymentidentifier") paymentIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<BillPaymentResponse>

    /**
     * Every filter is nullable, and each null filter is left out of the query.
     * isIncludeTransactions is sent as true or false. payeeName uses encoded = true, so an
     * existing percent sequence is kept: A%20B goes out as A%20B, where the default would send
     * A%2520B.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments")
    fun getBillPaymentList(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("statusFilter") statusFilter: String?,
        @Query("payeeIdentifier") payeeIdentifier: String?,
        @Query("isIncludeTransactions") isIncludeTransactions: Boolean?,
        @Query("payeeName", encoded = true) payeeName: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BillPaymentListResponse>

    /**
     * accountId fills {account_identifier}, and the upcomingpayments route sits beneath that SCC
     * account. The result is parsed as GetBillSectionResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/scc/{account_identifier}/payments/upcomingpayments")
    fun getBillSection(
        @Path("account_identifier") accountId: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GetBillSectionResponse>

    /**
     * GETs account/business/details. updateBusinessPhone PUTs to this same path.
     */
    @GET("baasgateway/v1/api/{program_code}/account/business/details")
    fun getBusinessInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<BusinessInfoResponse>

    /**
     * The BigDecimal values are written through Retrofit's string conversion, toString by default.
     * So 1500.50 is sent as 1500.50, while a value built as 1E+3 keeps its exponent form.
     * programCode comes second, so callers who keep its default pass the later arguments by name.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/atpcheck")
    fun getCBLCheckATP(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("income") income: BigDecimal,
        @Query("incomeFrequency") incomeFreq: String,
        @Query("expense") expense: BigDecimal,
        @Query("expenseFrequency") expenseFreq: String
    ): Deferred<CBLCheckATPResponse>

    /**
     * Reads cbl/eligibility into CBLEligibilityResponse. The header map parameter is named header
     * here, which does not change how it is applied.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/eligibility")
    fun getCBLEligibility(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLEligibilityResponse>

    /**
     * Lists the payment sources for the credit builder loan. makeCBLPayment posts a payment to the
     * cbl/payment route.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/payments/sources")
    fun getCBLPaymentSource(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CBLPaymentSourceResponse>

    /**
     * GETs cardswap/ssotoken with only headers and the program code. The result is parsed as
     * SSOTokenResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/cardswap/ssotoken")
    fun getCardSwapSSOToken(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<SSOTokenResponse>

    /**
     * Reads cashbackreward/configuration. getCashBackRewardsSummary and
     * getCashBackRewardsTransactions read other routes under the same prefix.
     */
    @GET("baasgateway/v1/api/{program_code}/cashbackreward/configuration")
    fun getCashBackRewardsConfig(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CashbackRewardsConfigResponse>

    /**
     * The summary is fetched with POST so the CashbackRewardsSummaryRequest can travel as a body.
     * The headers come first in the argument list, which Retrofit ignores.
     */
    @POST("baasgateway/v1/api/{program_code}/cashbackreward/summary")
    fun getCashBackRewardsSummary(
        @HeaderMap headers: Map<String, String>,
        @Body request: CashbackRewardsSummaryRequest,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CashbackRewardsSummaryResponse>

    /**
     * The offset parameter is fed from the argument named index. includePurchase defaults to true
     * and is always sent, as includePurchase=true unless false is passed. The date strings are
     * sent unchanged apart from query escaping.
     */
    @GET("baasgateway/v1/api/{program_code}/cashbackreward/transactions")
    fun getCashBackRewardsTransactions(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("offset") index: Int,
        @Query("limit") limit: Int,
        @Query("includePurchase") includePurchase: Boolean = true
    ): Deferred<CashbackRewardsTransactionsResponse>

    /**
     * useNew uses encoded = true, so percent sequences in the version string are kept as given
     * instead of being escaped again.
     */
    @GET("baasgateway/v1/api/challenges/{program_code}/summary")
    fun getChallenges(
        @HeaderMap headerMap: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("useNew", encoded = true) version: String
    ): Deferred<ChallengesResponse>

    /**
     * The fixed query component=CHAT is written into the annotation path. Retrofit accepts a
     * static query there if it contains no {placeholders}, and sends it on every call.
     */
    @GET("baasgateway/v1/api/communication/config?component=CHAT")
    fun getChatAgentConfig(
        @HeaderMap headers: Map<String, String>
    ): Deferred<ConversationConfigResponse>

    @GET("baasgateway/v1/api/{programCode}/companydata/disputecontact")
    fun getCompanyContactData(
        @HeaderMap headers: Map<String, String>,
        @Path("programCode") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<DisputeTransactionCompanyContactResponse>

    /**
     * A POST with no body, so Retrofit sends an empty body and the headers alone identify the
     * caller. The result is parsed as ConversationIdResponse.
     */
    @POST("baasgateway/v1/api/communication/conversation/start")
    fun getConversationId(
        @HeaderMap headers: Map<String, String>
    ): Deferred<ConversationIdResponse>

    /**
     * Carries the same fixed component=CHAT query as getChatAgentConfig. It POSTs an empty body.
     */
    @POST("baasgateway/v1/api/communication/user/token/request?component=CHAT")
    fun getConversationToken(
        @HeaderMap headers: Map<String, String>
    ): Deferred<ConversationTokenResponse>

    /**
     * A null loanPlanKey is dropped from the query. programCode is the first parameter, so keeping
     * its default means passing loanPlanKey and header by name.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/loanpreview")
    fun getCreditBuilderLoanPreview(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("loanPlanKey") loanPlanKey: String?,
        @HeaderMap header: Map<String, String>
    ): Deferred<CreditBuilderLoanPreviewResponse>

    /**
     * Reads cbl/loantemplate into CreditBuilderLoanTemplateResponse. The only inputs are the
     * header map and the program code.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/loantemplate")
    fun getCreditBuilderLoanTemplate(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CreditBuilderLoanTemplateResponse>

    /**
     * POSTs a CreditScoreSearchRequest for one SCC account. getPath2CreditScore posts the same
     * request type to cbl/getcreditscores without an account segment and parses the same
     * CreditScoreResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/{sccAccountIdentifier}/creditscores/search")
    fun getCreditScore(
        @Path("sccAccountIdentifier") sccAccountIdentifier: String,
        @Body request: CreditScoreSearchRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<CreditScoreResponse>

    /**
     * Reads user/getcustomcard into ShopResponse.GetCustomCard. The other custom card calls return
     * Response<Unit>.
     */
    @GET("baasgateway/v1/api/{program_code}/user/getcustomcard")
    fun getCustomCard(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ShopResponse.GetCustomCard>

    /**
     * Reads profile/accounts into DDAAccountsResponse. No account identifier appears in the path.
     */
    @GET("baasgateway/v1/api/{program_code}/profile/accounts")
    fun getDDAAccounts(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<DDAAccountsResponse>

    /**
     * Reads ddnm/depositorname into DDNameResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/ddnm/depositorname")
    fun getDDName(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<DDNameResponse>

    /**
     * Reads customernotification/defaultsettings. GetNotificationEnrollments reads the current
     * enrollments from a sibling route.
     */
    @GET("baasgateway/v1/api/{program_code}/customernotification/defaultsettings")
    fun getDefaultSettings(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<NotificationDefaultResponse>

    /**
     * The literal deliveryconfig segment takes the position where getBillPayment puts a payment
     * identifier.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/deliveryconfig")
    fun getDeliveryConfig(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<DeliveryConfigResponse>

    /**
     * POSTs a DeviceTokenRequest to auth/token/device. getAuthTokenDevice (GET) and
     * deleteAuthTokenDevice (DELETE) use the same path, so the verb alone selects the action.
     */
    @POST("baasgateway/v1/api/auth/token/device")
    fun getDeviceToken(
        @Body request: DeviceTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DeviceTokenResponse>

    /**
     * Reads directdeposit/manualform into DirectDepositFormResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/directdeposit/manualform")
    fun getDirectDepositForm(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<DirectDepositFormResponse>

    /**
     * A POST with an empty body on directdeposit/switches. updateDDSwitchStatus PATCHes one switch
     * beneath this route by its switchId.
     */
    @POST("baasgateway/v1/api/{program_code}/directdeposit/switches")
    fun getDirectDepositSwitchToken(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<DirectDepositSwitchTokenResponse>

    /**
     * The ecash routes put the program code after ecash. This call reads ecashpartners into
     * ECashPartnersResponse.
     */
    @GET("baasgateway/v1/api/ecash/{program_code}/ecashpartners")
    fun getECashPartners(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<ECashPartnersResponse>

    @GET("baasgateway/v1/api/{program_code}/library/features/eligibility")
    fun getEligibility(
        // An account identifier, when given, takes the program code's place in the path.
        @Path("program_code") accountIdentifier: String = NetworkStatic.PROGRAM_CODE,
        @HeaderMap xgreenforgeheader: Map<String, String>
    ): Deferred<LibraryFeaturesEligibilityResponse>

    /**
     * A null accountId is dropped, so the request then goes to the bare externalcards route with
     * no query. This path includes the api segment that addExternalCards leaves out.
     */
    @GET("baasgateway/v1/api/externalcards/api/{program_code}/externalcards")
    fun getExternalCards(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("accountIdentifier") accountId: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetDebitCardsResponse>

    /**
     * Reads faq/getfaqcategory into FAQCategoryResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/faq/getfaqcategory")
    fun getFAQCategory(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<FAQCategoryResponse>

    /**
     * The feature query uses encoded = true, so percent sequences in tag are kept as given. A null
     * tag leaves the parameter out.
     */
    @GET("baasgateway/v1/api/{program_code}/faq/getfaqlist")
    fun getFAQList(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("feature", encoded = true) tag: String?
    ): Deferred<FAQResponse>

    /**
     * Uses the {programCode} placeholder, and the account identifier fills a segment beneath
     * account. updateAccountFeature writes to a related account/feature route.
     */
    @GET("baasgateway/v1/api/{programCode}/account/{accountIdentifier}/featureeligibility")
    fun getFeatureEligibility(
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Path("programCode") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<FeatureEligibilityResponse>

    /**
     * Has the same path shape as getEligibility without the eligibility segment. Whatever string
     * is passed first lands right after api.
     */
    @GET("baasgateway/v1/api/{program_code}/library/features")
    fun getFeatures(
        // An account identifier, when given, takes the program code's place in the path.
        @Path("program_code") accountIdentifier: String = NetworkStatic.PROGRAM_CODE,
        @HeaderMap xgreenforgeheader: Map<String, String>
    ): Deferred<LibraryFeaturesResponse>

    /**
     * GETs experian/optin. setOptInOut PUTs a FinancialOptInOutRequest to the same path.
     */
    @GET("baasgateway/v1/api/{program_code}/experian/optin")
    fun getFinancialOptIn(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<FinancialOptInResponse>

    /**
     * userName is nullable, but Retrofit rejects a null path value. encoded = true leaves slash
     * and percent characters in the name unescaped.
     */
    @GET("baasgateway/v1/api/automoneymovement/{program_code}/user/{userName}/getuseraccount")
    fun getFindUserAccount(
        @HeaderMap headers: Map<String, String>,
        @Path(value = "userName", encoded = true) userName: String?,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<FindUserResponse>

    /**
     * Reads faq/gethelpcenterinfo into HelpCenterResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/faq/gethelpcenterinfo")
    fun getHelpCenterInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<HelpCenterResponse>

    /**
     * The Int year is sent as its decimal text in the year query. programCode is first, so keeping
     * its default means passing year and headers by name.
     */
    @GET("baasgateway/v1/api/{program_code}/account/billpaypayments/holidaycalendar")
    fun getHolidays(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("year") year: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<BillPayHolidaysResponse>

    /**
     * countryCode fills a segment between the program code and idv/documenttypes, and it is
     * percent-escaped.
     */
    @GET("baasgateway/v1/api/{program_code}/countrycode/{countryCode}/idv/documenttypes")
    fun getIdvDocTypes(
        @Path("countryCode") countryCode: String,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<IdvDocTypesResponse>

    /**
     * GETs user/idv. submitIdDocument and submitIdDocumentUsingRequestBody POST to the same path.
     */
    @GET("baasgateway/v1/api/{program_code}/user/idv")
    fun getIdvUsers(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<IdvUsersResponse>

    /**
     * accountIdentifier is nullable, but a null path value is rejected by Retrofit. The StartDate
     * and EndDate names are capitalized, count is fed from pageSize, and null queries are dropped.
     */
    @GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/searchLegacytransactions")
    fun getLegacyTransactions(
        @Path("accountIdentifier") accountIdentifier: String?,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("term") searchTerm: String?,
        @Query("StartDate") startDate: String?,
        @Query("EndDate") endDate: String?,
        @Query("count") pageSize: Int?,
        @Query("purseidentifier") purseIdentifier: String?,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetTransactionsResponse>

    /**
     * GETs the link token response from externalbankaccounts/linktoken. linkExternalAccount posts
     * to the singular externalbankaccount route.
     */
    @GET("baasgateway/v1/api/{program_code}/ach/externalbankaccounts/linktoken")
    fun getLinkToken(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<AchPullGetLinkTokenResponse>

    /**
     * The Int paymentScope is sent as the scope query. programCode comes before it, so callers
     * keeping the default name paymentScope.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/loanDetail")
    fun getLoanDetail(
        @HeaderMap header: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("scope") paymentScope: Int
    ): Deferred<LoanDetailResponse>

    /**
     * A null latitude or longitude is dropped. city and postalCode are non-null, so they are
     * always sent, even as empty strings. The query name here is postalCode, while getLocationsV2
     * uses postalcode.
     */
    @GET("baasgateway/v1/api/{program_code}/locations")
    fun getLocations(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("locationtype") locationType: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("city") city: String,
        @Query("postalCode") postalcode: String
    ): Deferred<LocationsResponse>

    /**
     * partnername is required. locationType defaults to null and is then left out. offset is a
     * Double, and the route is locationsfsc rather than locations.
     */
    @GET("baasgateway/v1/api/{program_code}/locationsfsc")
    fun getLocationsV2(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("partnername") partnerName: String,
        @Query("locationtype") locationType: String? = null,
        @Query("latitude") lat: Double?,
        @Query("longitude") lng: Double?,
        @Query("city") city: String?,
        @Query("postalcode") postalcode: String?,
        @Query("offset") offset: Double?
    ): Deferred<LocationsResponseV2>

    /**
     * POSTs a LoginTokenRequest to auth/{program_code}/token/login. getSecureToken posts the same
     * request type one segment deeper, at .../token/login/token.
     */
    @POST("baasgateway/v1/api/auth/{program_code}/token/login")
    fun getLoginToken(
        @Body request: LoginTokenRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<LoginTokenResponse>

    /**
     * categoryKey, offset and limit are non-null Ints, so all three are always sent.
     */
    @GET("baasgateway/v1/api/{program_code}/customernotification/inboxmessages")
    fun getNotificationInboxMessage(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("categorykey") categoryKey: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<NotificationInboxMessageResponse>

    /**
     * Posts a NotificationEnrollmentResponse, the type GetNotificationEnrollments returns, to
     * notificationsettings. The reply is parsed as GatewayResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/customernotification/notificationsettings")
    fun getNotificationSettings(
        @Body request: NotificationEnrollmentResponse,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<GatewayResponse>

    /**
     * POSTs an OSTokenRequest to auth/token/os. The route has no program code segment.
     */
    @POST("baasgateway/v1/api/auth/token/os")
    fun getOSToken(
        @Body request: OSTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<OSTokenResponse>

    /**
     * Reads account/overdraft/eligibility into OverdraftEligibilityResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/account/overdraft/eligibility")
    fun getOverdraftEligibility(
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<OverdraftEligibilityResponse>

    /**
     * Two separate required offsets are sent, offset and request_offset, together with limit. The
     * peertransfer routes place the program code after peertransfer.
     */
    @GET("baasgateway/v1/api/peertransfer/{program_code}/transactions")
    fun getP2PTransactions(
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
        @Query("offset") offset: Int,
        @Query("request_offset") requestOffset: Int,
        @Query("limit") limit: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<PeerTransferResponse>

    // Retrofit-style endpoint declarations for the gateway's account, card, statement, rewards,
    // vault, notification and token calls.
    // Each function maps one HTTP route to its request parameters and response type.
    // It uses GatewayResponse, which is declared elsewhere in the package.
	@GET("baasgateway/v1/api/{program_code}/account/recenttransactors")
	fun getRecentTransactors(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("filter") filter: String?): Deferred<RecentTransactorsResponse>

	/**
	 * The @Path names tie values to placeholders, not the argument order. statementPeriod is
	 * declared before accountIdentifier, yet the path puts the account first. Both carry encoded =
	 * true, unlike program_code.
	 */
	@GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/estatement/{statementPeriod}")
	fun getStatement(@HeaderMap headers: Map<String, String>, @Path(encoded = true, value = "statementPeriod") statementPeriod: String, @Path(encoded = true, value = "accountIdentifier") accountIdentifier: String, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("iscbl") isCBL: Boolean): Deferred<StatementResponse>

	/**
	 * startingBillCycle and numberOfCycles are required Ints, and iscbl is sent as true or false.
	 * getStatementsByID adds an account segment with the same query set.
	 */
	@GET("baasgateway/v1/api/{program_code}/statements")
	fun getStatements(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("startingBillCycle") startingBillCycle: Int, @Query("numberOfCycles") numberOfCycles: Int, @Query("iscbl") isCBL: Boolean): Deferred<StatementsResponse>

	/**
	 * Has the same queries and response type as getStatements, plus a percent-escaped
	 * accountIdentifier beneath account.
	 */
	@GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/statements")
	fun getStatementsByID(@Path("accountIdentifier") accountIdentifier: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("startingBillCycle") startingBillCycle: Int, @Query("numberOfCycles") numberOfCycles: Int, @Query("iscbl") isCBL: Boolean): Deferred<StatementsResponse>

	/**
	 * The query names StartDate, EndDate and TransactionStatus are capitalized as the server
	 * receives them, and null values are dropped. programCode is first, so keeping its default
	 * means passing the others by name.
	 */
	@GET("baasgateway/v1/api/{program_code}/account/transactions")
	fun getTransactions(@Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("StartDate") startDate: String?, @Query("EndDate") endDate: String?, @Query("TransactionStatus") transactionStatus: String?, @HeaderMap headers: Map<String, String>): Deferred<TransactionsResponse>

	/**
	 * terminalType=1 is fixed in the annotation path and sent on every call. getSccTerms instead
	 * takes terminalType as an argument.
	 */
	@GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/terms?terminalType=1")
	fun getTerms(@Path("accountIdentifier") accountIdentifier: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<TermsResponse>

	/**
	 * The placeholder is all lower case ("transferidentifier") while the argument is
	 * transferIdentifier. The @Path value has to keep the path's spelling.
	 */
	@GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/transfer/{transferidentifier}")
	fun getTransactionDetailsForTransferByAccount(@Path("accountIdentifier") accountNum: String, @HeaderMap headers: Map<String, String>, @Path(encoded = true, value = "transferidentifier") transferIdentifier: String, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<TransferDetailResponse>

	/**
	 * The prefix is written BaaSGateway here and baasgateway in getUserProfile. Both otherwise
	 * name profile/details, and each parses into a different response type. Retrofit sends the
	 * text exactly as written.
	 */
	@GET("BaaSGateway/v1/api/{program_code}/profile/details")
	fun getUserProfileDetails(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GetProfileDetailsResponse>

	/**
	 * This route and the next name the placeholder {programCode} rather than {program_code}. The
	 * @Path value here must therefore stay "programCode", even though the argument is still called
	 * program_code.
	 */
	@GET("baasgateway/v1/api/{programCode}/tax/documentbytype/{docType}")
	fun getTaxDocumentsByType(@HeaderMap headers: Map<String, String>, @Path("docType") taxDocumentType: String, @Path("programCode") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<TaxFormsResponse>

	/**
	 * The year is a String path segment, not an Int. docType and year are both percent-escaped,
	 * and the placeholder is {programCode}.
	 */
	@GET("baasgateway/v1/api/{programCode}/tax/document/{docType}/{year}")
	fun getTaxDocumentsForCertainYear(@HeaderMap headers: Map<String, String>, @Path("docType") taxDocumentType: String, @Path("year") year: String, @Path("programCode") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<TaxFormDetailResponse>

	/**
	 * Reads productfeaturelimits into ProductFeatureLimitsResponse.
	 */
	@GET("baasgateway/v1/api/{program_code}/productfeaturelimits")
	fun getProductFeatureLimits(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<ProductFeatureLimitsResponse>

	/**
	 * Reads paymentinstrument/all. getPaymentInstrumentByAccountIdentifier adds an account segment
	 * and returns the same type.
	 */
	@GET("baasgateway/v1/api/{program_code}/paymentinstrument/all")
	fun getPaymentInstrument(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<PaymentInstrumentResponse>

	/**
	 * accountIdentifier sits between paymentinstrument and all, and it is percent-escaped.
	 */
	@GET("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/all")
	fun getPaymentInstrumentByAccountIdentifier(@Path("accountIdentifier") accountIdentifier: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<PaymentInstrumentResponse>

	/**
	 * Takes the same LoginTokenRequest as getLoginToken but parses SecureTokenResponse.
	 * registerAuthToken and deleteSecureToken use the /register and /delete routes beneath this
	 * path.
	 */
	@POST("baasgateway/v1/api/auth/{program_code}/token/login/token")
	fun getSecureToken(@Body request: LoginTokenRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<SecureTokenResponse>

	/**
	 * POSTs a RequestTokenRequest to auth/{program_code}/token/request.
	 */
	@POST("baasgateway/v1/api/auth/{program_code}/token/request")
	fun getRequestToken(@Body request: RequestTokenRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<RequestTokenResponse>

	/**
	 * Has no program code segment. Only the TwilioTokenRequest body and the headers are sent.
	 */
	@POST("baasgateway/v1/api/auth/token/twilio")
	fun getTwilioToken(@Body request: TwilioTokenRequest, @HeaderMap headers: Map<String, String>): Deferred<TwilioTokenResponse>

	/**
	 * A PUT with no body parameter, so Retrofit sends an empty body. Any token to be refreshed can
	 * only travel in the headers.
	 */
	@PUT("baasgateway/v1/api/auth/token/accesstoken")
	fun putRefreshAccessToken(@HeaderMap headers: Map<String, String>): Deferred<RefreshTokenResponse>

	/**
	 * This returns Response<Unit> rather than a typed response, as orderPhysical and
	 * reauthenticateValidation also do.
	 */
	@DELETE("baasgateway/v1/api/auth/token/logout")
	fun logOut(@HeaderMap headers: Map<String, String>): Deferred<Response<Unit>>

	/**
	 * Lists payments for one SCC account. getBillSection reads the upcomingpayments route beneath
	 * it.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/{account_identifier}/payments")
	fun getSecuredCardPayments(@Path("account_identifier") accountId: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GetCreditPaymentsResponse>

	/**
	 * scc/eligibilities is parsed as the generic GatewayResponse rather than a dedicated type.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/eligibilities")
	fun getSecuredCardEligibilities(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GatewayResponse>

	/**
	 * includeach defaults to true and is always sent. Passing false asks for the sources with
	 * includeach=false.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/{account_identifier}/payments/sources")
	fun getSecuredCardPaymentResources(@Path("account_identifier") accountId: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("includeach") includeach: Boolean = true): Deferred<GetPaymentResourcesResponse>

	/**
	 * Reads scc/accountsdetails/all into SecuredCreditCardResponse. No account identifier is
	 * needed.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/accountsdetails/all")
	fun getSecuredCardAccountDetails(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<SecuredCreditCardResponse>

	/**
	 * Reads one account's creditline. getRemainCreditLimitSettledButNotPosted reads
	 * scc/creditLine/remaining, with a capital L and no account segment.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/{account_identifier}/creditline")
	fun getSecuredCardCreditLine(@Path("account_identifier") accountId: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GetCreditLimitResponse>

	/**
	 * The account identifier sits between creditline/decrease and eligibilities. This is the
	 * decrease counterpart of checkIncreaseLimitEligibility.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/creditline/decrease/{account_identifier}/eligibilities")
	fun getSecuredCardDCL(@Path("account_identifier") accountId: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GetCLDResponse>

	/**
	 * excludeCatalog is required and sent as true or false.
	 */
	@GET("baasgateway/v1/api/rewards/{program_code}/summary")
	fun getRewardsSummary(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("excludeCatalog") excludeCatalog: Boolean): Deferred<RewardsSummaryResponse>

	/**
	 * isArchive is required. archiveCard deletes a single wallet/{cardId} beneath this route.
	 */
	@GET("baasgateway/v1/api/rewards/{program_code}/wallet")
	fun getRewardsWallet(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("isArchive") isArchive: Boolean): Deferred<RewardsWalletResponse>

	/**
	 * POSTs a PurchaseRequest to rewards/{program_code}/purchase and parses PurchaseResponse.
	 */
	@POST("baasgateway/v1/api/rewards/{program_code}/purchase")
	fun processPurchase(@Body purchaseRequest: PurchaseRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<PurchaseResponse>

	/**
	 * Reads consumerProfileExtension for one SCC account. uploadSCRADoc posts to
	 * consumerProfileAttachment beneath the same account.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/{sccaccountidentifier}/consumerProfileExtension")
	fun getSCCProfileExtension(@Path("sccaccountidentifier") sccaccountidentifier: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<SCCCustomerProfileResponse>

	/**
	 * terminalType is an Int argument here, not fixed in the path as in getTerms. programCode is
	 * first, so keeping its default means passing terminalType and headers by name.
	 */
	@GET("baasgateway/v1/api/{program_code}/scc/terms")
	fun getSccTerms(@Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("terminalType") terminalType: Int, @HeaderMap headers: Map<String, String>): Deferred<TermsResponse>

	/**
	 * Reads profile/details into UserProfileResponse. getUserProfileDetails reads a differently
	 * capitalized path into GetProfileDetailsResponse.
	 */
	@GET("baasgateway/v1/api/{program_code}/profile/details")
	fun getUserProfile(@HeaderMap gatewayHeader: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<UserProfileResponse>

	/**
	 * The Boolean isNewAccountAdded becomes a true or false path segment. featureName is
	 * percent-escaped into {feature}.
	 */
	@GET("baasgateway/v1/api/{program_code}/experian/{feature}/redirectUrl/{NewAccountAdded}")
	fun getUrl(@Path("feature") featureName: String, @Path("NewAccountAdded") isNewAccountAdded: Boolean, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<FinancialWebUrlResponse>

	/**
	 * Has no program code segment. The ConversationLeaveMessageRequest body and the headers carry
	 * everything.
	 */
	@POST("baasgateway/v1/api/communication/leaveagentmessage")
	fun leaveMessage(@HeaderMap headers: Map<String, String>, @Body request: ConversationLeaveMessageRequest): Deferred<LeaveMessageResponse>

	/**
	 * Reads the inbox unread count into NotificationUnReadCountResponse.
	 */
	@GET("baasgateway/v1/api/{program_code}/customernotification/inboxunreadcount")
	fun getUnreadCount(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<NotificationUnReadCountResponse>

	/**
	 * Returns NotificationInboxMessageResponse, the same type getNotificationInboxMessage returns,
	 * after PUTting a NotificationInboxMarkReadRequest.
	 */
	@PUT("baasgateway/v1/api/{program_code}/customernotification/inboxmessage")
	fun markNotificationInboxAsRead(@Body request: NotificationInboxMarkReadRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<NotificationInboxMessageResponse>

	/**
	 * Uses the same POST transfers route as submitMultiVaultTransfer, but with a
	 * VaultTransferRequest body. Both parse VaultTransferResponse, and the JSON sent follows
	 * whichever body type is passed.
	 */
	@POST("baasgateway/v1/api/{program_code}/transfers")
	fun processMultiVaultTransfer(@Body body: VaultTransferRequest, @HeaderMap header: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<VaultTransferResponse>

	@POST("baasgateway/v1/api/{program_code}/cbl/payment")
	fun makeCBLPayment(@Body createCBLPaymentRequest: CBLPaymentRequest?, @HeaderMap header: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<CBLPaymentResponse>

	/**
	 * POSTs a new bill payment. savePaymentForScheduled PUTs the same MakePaymentRequest type to
	 * one identified payment.
	 */
	@POST("baasgateway/v1/api/{program_code}/account/billpaypayments")
	fun makePayment(@Body request: MakePaymentRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GatewayResponse>

	/**
	 * Posts the same CreditScoreSearchRequest as getCreditScore, but with no account segment.
	 */
	@POST("baasgateway/v1/api/{program_code}/cbl/getcreditscores")
	fun getPath2CreditScore(@Body request: CreditScoreSearchRequest, @HeaderMap header: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<CreditScoreResponse>

	/**
	 * Posts an OpenCreditBuilderLoanRequest to cbl/openLoan. openPath2CreditLoan uses
	 * cbl/openaccount with other types.
	 */
	@POST("baasgateway/v1/api/{program_code}/cbl/openLoan")
	fun openCreditBuilderLoan(@Body createCreditLoanRequest: OpenCreditBuilderLoanRequest, @HeaderMap header: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<OpenCreditBuilderLoanResponse>

	/**
	 * A POST with an empty body. The Response<Unit> result is read from its status code only.
	 */
	@POST("baasgateway/v1/api/{program_code}/paymentinstrument/orderphysical")
	fun orderPhysical(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<Response<Unit>>

	/**
	 * GETs vaults. addVaults POSTs to the same path.
	 */
	@GET("baasgateway/v1/api/{program_code}/vaults")
	fun getVaults(@HeaderMap header: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<VaultResponse>

	/**
	 * The fixed Goal segment occupies the place where editVault and deleteVault put a vault
	 * identifier.
	 */
	@PUT("baasgateway/v1/api/{program_code}/vaults/Goal")
	fun goalEdit(@Body body: GoalRequest, @HeaderMap header: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<GatewayResponse>

	/**
	 * accountIdentifier sits directly after the program code, with no account segment before
	 * payOffSCCPayment.
	 */
	@POST("baasgateway/v1/api/{program_code}/{accountIdentifier}/payOffSCCPayment")
	fun payOffSCCPayment(@Path("accountIdentifier") accountIdentifier: String, @Body requestPayload: PayOffSCCPaymentRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<PayOffSCCPaymentResponse>

	/**
	 * Posts a ReAuthenticateValidationRequest. Only the status of the Response<Unit> is returned.
	 */
	@POST("baasgateway/v1/api/auth/{program_code}/reauthenticatevalidation")
	fun reauthenticateValidation(@Body request: ReAuthenticateValidationRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<Response<Unit>>

	/**
	 * The Status query is fed from the argument named type. Amount is a Double, so 12.5 is sent as
	 * 12.5. purseidentifier defaults to null and is then dropped, as is every other null query.
	 */
	@GET("baasgateway/v1/api/{program_code}/searchtransactions")
	fun getSearchedTransactions(@Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("Term") searchTerm: String?, @Query("StartDate") startDate: String?, @Query("EndDate") endDate: String?, @Query("Amount") amount: Double?, @Query("MerchantName") merchantName: String?, @Query("Status") type: String?, @Query("count") pageSize: Int?, @Query("purseidentifier") purseIdentifier: String? = null, @HeaderMap headers: Map<String, String>): Deferred<GetTransactionsResponse>

	/**
	 * Takes the same queries as getSearchedTransactions, scoped by an account path segment. That
	 * value is nullable, but Retrofit rejects a null path value.
	 */
	@GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/searchtransactions")
	fun getSearchedTransactionsByAccount(@Path("accountIdentifier") accountIdentifier: String?, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE, @Query("Term") searchTerm: String?, @Query("StartDate") startDate: String?, @Query("EndDate") endDate: String?, @Query("Amount") amount: Double?, @Query("MerchantName") merchantName: String?, @Query("Status") type: String?, @Query("count") pageSize: Int?, @Query("purseidentifier") purseIdentifier: String? = null, @HeaderMap headers: Map<String, String>): Deferred<GetTransactionsResponse>

	/**
	 * Posts a QueryUserRequest and parses FindUserResponse, the type getFindUserAccount also
	 * returns for a user named in its path.
	 */
	@POST("baasgateway/v1/api/{program_code}/user/query")
	fun queryUser(@HeaderMap headers: Map<String, String>, @Body request: QueryUserRequest, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<FindUserResponse>

	@POST("baasgateway/v1/api/automoneymovement/{program_code}/createrule")
	fun postAddAutoMoneyMovementRule(@HeaderMap headers: Map<String, String>, @Body request: AddRuleRequest?, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<AddRuleResponse>

	/**
	 * A PUT to rule/{ruleId}, where createrule uses POST. ruleId is encoded and nullable, and a
	 * null value is rejected by Retrofit.
	 */
	@PUT("baasgateway/v1/api/automoneymovement/{program_code}/rule/{ruleId}")
	fun postUpdateAutoMoneyMovementRule(@HeaderMap headers: Map<String, String>, @Path(encoded = true, value = "ruleId") ruleId: String?, @Body request: UpdateRuleRequest?, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<AddRuleResponse>

	/**
	 * POSTs a CreateTokenIdRequest to paymentinstrument/createtokenid and parses
	 * TokenStatusResponse.
	 */
	@POST("baasgateway/v1/api/{program_code}/paymentinstrument/createtokenid")
	fun postTokenId(@Body request: CreateTokenIdRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<TokenStatusResponse>

	/**
	 * Posts an ACHPullLinkAccountRequest to the singular externalbankaccount route.
	 * getAchExternalBankAccounts reads the plural route.
	 */
	@POST("baasgateway/v1/api/{program_code}/ach/externalbankaccount")
	fun linkExternalAccount(@Body request: ACHPullLinkAccountRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<AchPullLinkExternalAccountResponse>

	/**
	 * A POST with no body, so Retrofit sends an empty body. Both identifiers fill path segments in
	 * order and are percent-escaped.
	 */
	@POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/mailtrackingstatus")
	fun getTrackCardStatus(@Path("accountIdentifier") accountIdentifier: String, @Path("paymentInstrumentIdentifier") paymentInstrumentIdentifier: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<TrackCardResponse>

	/**
	 * The fixed extend=privatePaymentInstrumentData query is sent on every call. Both identifiers
	 * use encoded = true, so slash and percent characters in them are not escaped.
	 */
	@GET("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/{paymentInstrumentId}?extend=privatePaymentInstrumentData")
	fun getVirtualCardInfo(@Path(encoded = true, value = "accountIdentifier") accountIdentifier: String, @Path(encoded = true, value = "paymentInstrumentId") paymentInstrumentId: String, @HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<VirtualCardInfoResponse>

	/**
	 * A POST with no body, so an empty body is sent to user/referral/prefetch.
	 */
	@POST("baasgateway/v1/api/{program_code}/user/referral/prefetch")
	fun getReferFriendContent(@HeaderMap headers: Map<String, String>, @Path("program_code") program_code: String = NetworkStatic.PROGRAM_CODE): Deferred<ReferFriendContentResponse>

    // Retrofit endpoint declarations for account, payment, peer transfer and verification calls.
    @POST("baasgateway/v1/api/{program_code}/email/validate")
    fun verifyEmailValidate(
            @Body request: VerifyEmailValidateRequest,
            @HeaderMap headerMap: Map<String, String>,
            @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<VerifyEmailValidateResponse>

    /**
     * POSTs a SubmitIdDocumentRequest to user/idv. submitIdDocumentUsingRequestBody targets the
     * same path with a raw body, and submitIdDocumentBusiness adds a user segment.
     */
    @POST("baasgateway/v1/api/{program_code}/user/idv")
    fun submitIdDocument(
            @Body request: SubmitIdDocumentRequest,
            @HeaderMap headers: Map<String, String>,
            @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<SubmitIdDocumentResponse>

    /**
     * PATCH sends the UpdateDDSwitchStatusRequest for one switch. switchId is percent-escaped
     * beneath directdeposit/switches.
     */
    @PATCH("baasgateway/v1/api/{program_code}/directdeposit/switches/{switchId}")
    fun updateDDSwitchStatus(
        @Path("switchId") switchId: String,
        @Body request: UpdateDDSwitchStatusRequest,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<UpdateDDSwitchStatusResponse>

    /**
     * The program code comes after contact here, while sendCode and verifyCode put contact after
     * the program code.
     */
    @POST("baasgateway/v1/api/contact/{program_code}/verifyaddress")
    fun verifyAddress(
            @Body request: VerifyAddressRequest,
            @HeaderMap headerMap: Map<String, String>,
            @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<VerifyAddressResponse>

    /**
     * cardId uses encoded = true, as in archiveCard, and addresses the same wallet entry with a
     * refresh suffix.
     */
    @GET("baasgateway/v1/api/rewards/{program_code}/wallet/{cardId}/refresh")
    fun updateRewardsBalance(
        @HeaderMap headers: Map<String, String>,
        @Path(value="cardId",encoded = true) cardId: String,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<RewardsCardRefreshResponse>

    /**
     * Returns ShopResponse.Info, the same type creditCardInfo reads from cardorderinfo.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/shopinfo")
    fun shopInfo(@HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<ShopResponse.Info>

    /**
     * Sends the same CardReplaceRequest type as cardReplace, but without an account identifier in
     * the path. It parses ShopResponse.ReplaceBasicCard.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/replace")
    fun replaceBasicCard(
                    @Body request: CardReplaceRequest,
                    @HeaderMap headers: Map<String, String>,
                    @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<ShopResponse.ReplaceBasicCard>

    /**
     * Posts an ActivePushRequest to activepush and parses GatewayResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/customernotification/activepush")
    fun setNotificationSettings(
                                @Body request: ActivePushRequest,
                                @HeaderMap headers: Map<String, String>,
                                @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<GatewayResponse>

    /**
     * A PUT on experian/optin, the path getFinancialOptIn reads with GET.
     */
    @PUT("baasgateway/v1/api/{program_code}/experian/optin")
    fun setOptInOut(
                    @Body request: FinancialOptInOutRequest,
                    @HeaderMap headers: Map<String, String>,
                    @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<GatewayResponse>

    /**
     * replaceReason is required and percent-escaped into the query. programCode comes first, so
     * keeping its default means naming the later arguments.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/replaceCardEligibility")
    fun replaceCardEligibility(
                               @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE,
                               @Query("replaceReason") replaceReason: String,
                               @HeaderMap headers: Map<String, String>): Deferred<ReplaceCardEligibilityResponse>

    /**
     * POSTs a SendCodeRequest to contact/sendmfacode. verifyCode PUTs a VerifyCodeRequest to
     * contact/verifymfacode.
     */
    @POST("baasgateway/v1/api/{program_code}/contact/sendmfacode")
    fun sendCode(
                 @Body request: SendCodeRequest,
                 @HeaderMap headerMap: Map<String, String>,
                 @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<SendCodeResponse>

    /**
     * Uses PUT, while sendCode uses POST on the sibling route.
     */
    @PUT("baasgateway/v1/api/{program_code}/contact/verifymfacode")
    fun verifyCode(
                   @Body request: VerifyCodeRequest,
                   @HeaderMap headerMap: Map<String, String>,
                   @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<VerifyCodeResponse>

    /**
     * POSTs a RedirectRequest to contact/auth/redirect. redirectFinish posts to redirectfinish
     * beneath the same prefix.
     */
    @POST("baasgateway/v1/api/{program_code}/contact/auth/redirect")
    fun redirect(
                   @Body request: RedirectRequest,
                   @HeaderMap headerMap: Map<String, String>,
                   @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<RedirectResponse>

    /**
     * POSTs a RedirectFinishRequest and parses RedirectFinishResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/contact/auth/redirectfinish")
    fun redirectFinish(
                   @Body request: RedirectFinishRequest,
                   @HeaderMap headerMap: Map<String, String>,
                   @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<RedirectFinishResponse>

    /**
     * PUTs an UpdatePhoneRequest to user/phonenumber. The parameter names userMgmtRequest and
     * gatewayHeader do not affect the mapping.
     */
    @PUT("baasgateway/v1/api/{program_code}/user/phonenumber")
    fun updatePhone( @Body userMgmtRequest: UpdatePhoneRequest, @HeaderMap gatewayHeader: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<UpdatePhoneResponse>

    /**
     * PUTs to account/business/details, the path getBusinessInfo reads.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/business/details")
    fun updateBusinessPhone( @Body userMgmtRequest: UpdateBusinessPhoneRequest, @HeaderMap gatewayHeader: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<UpdateBusinessPhoneResponse>

    /**
     * The Int fee type becomes a path segment as its decimal text, so 3 yields fees/3.
     */
    @GET("baasgateway/v1/api/{program_code}/fees/{feeType}")
    fun transferFeeInfo( @Path("feeType") type: Int, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<TransferFeeInfoResponse>

    /**
     * POSTs a SearchPayeeRequest to billpaypayees/search and parses the same
     * BillPayeesListResponse that getBillPayeeList returns.
     */
    @POST("baasgateway/v1/api/{program_code}/account/billpaypayees/search")
    fun searchPayee( @Body request: SearchPayeeRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<BillPayeesListResponse>

    /**
     * userIdentifier is nullable, but Retrofit rejects a null path value. encoded = true leaves
     * slash and percent characters unescaped.
     */
    @POST("baasgateway/v1/api/{program_code}/user/{useridentifier}/idv")
    fun submitIdDocumentBusiness( @Path(value="useridentifier",encoded = true) userIdentifier: String?, @Body request: SubmitIdDocumentRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<SubmitIdDocumentResponse>

    /**
     * A PUT of a MakePaymentRequest to one payment. makePayment POSTs the same type to the
     * collection.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    fun savePaymentForScheduled( @Path(value="paymentidentifier") paymentIdentifier: String, @Body request: MakePaymentRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<GatewayResponse>

    /**
     * An okhttp3.RequestBody is sent as given, bypassing the converter, so the caller sets its
     * content type and bytes. A null value still makes Retrofit throw.
     */
    @POST("baasgateway/v1/api/{program_code}/user/idv")
    fun submitIdDocumentUsingRequestBody(
        @Body requestBody: RequestBody?,
        @HeaderMap headers: Map<String, String>,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<SubmitIdDocumentResponse>


    /**
     * POSTs a VerifyIdentityRequest to account/validateidentity and parses VerifyIdentityResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/account/validateidentity")
    fun validateIdentity(
                         @Body body: VerifyIdentityRequest,
                         @HeaderMap header: Map<String, String>,
                         @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<VerifyIdentityResponse>

    /**
     * Uses the {programCode} placeholder. featureId is percent-escaped into
     * account/feature/{featureId}.
     */
    @PUT("baasgateway/v1/api/{programCode}/account/feature/{featureId}")
    fun updateAccountFeature(@Path("featureId") featureId: String, @Body request: UpdateAccountFeatureRequest, @HeaderMap headers: Map<String, String>, @Path("programCode") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<UpdateAccountFeatureResponse>

    /**
     * acceptP2PTransactions, cancelPeerPayment and this call PUT the same P2PActionRequest. Only
     * the accept, cancel or reject segment differs.
     */
    @PUT("baasgateway/v1/api/peertransfer/{program_code}/reject")
    fun rejectPeerPayment( @Body requestBody: P2PActionRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<PeerPaymentResponse>

    /**
     * POSTs a PeerPaymentRequest to peertransfer/{program_code}/send, the reverse order of
     * p2PTransfer's {program_code}/peertransfer.
     */
    @POST("baasgateway/v1/api/peertransfer/{program_code}/send")
    fun sendPeerPayment( @Body requestBody: PeerPaymentRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<PeerPaymentResponse>

    /**
     * Adds a request segment beneath peertransferrequest and sends a P2PRequestMoneyRequest, while
     * p2PTransferRequest posts a P2PTransferRequest to the bare route.
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest/request")
    fun requestP2PTransactions(@Body requestBody: P2PRequestMoneyRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<GatewayResponse>

    /**
     * POSTs a PaymentInstrumentResponse.PaymentInstrumentRequest.
     * updatePaymentInstrumentStatusByAccountIdentifier sends the same body with an account
     * segment.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/updatepaymentinstrumentstatus")
    fun updatePaymentInstrumentStatus(
        @HeaderMap headers: Map<String, String>,
        @Body request: PaymentInstrumentResponse.PaymentInstrumentRequest,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<PaymentInstrumentResponse>
    /**
     * Has the same body and response types as updatePaymentInstrumentStatus, plus a
     * percent-escaped accountIdentifier.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/updatepaymentinstrumentstatus")
    fun updatePaymentInstrumentStatusByAccountIdentifier(
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: PaymentInstrumentResponse.PaymentInstrumentRequest,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<PaymentInstrumentResponse>

    /**
     * POSTs an UpdateProfileRequest to users/{userid}. userIdentifier uses encoded = true, so
     * slash and percent characters pass through unescaped.
     */
    @POST("baasgateway/v1/api/{program_code}/users/{userid}")
    fun updateProfile( @Body request: UpdateProfileRequest, @Path(value="userid",encoded = true) userIdentifier: String, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<GatewayResponse>
    /**
     * Puts the encoded userIdentifier beneath users and PUTs the preference request. The reply is
     * parsed as PaymentInstrumentResponse.
     */
    @PUT("baasgateway/v1/api/{program_code}/users/{userIdentifier}/peertransferacceptpreference")
    fun updatePeerTransferAcceptPreference(
            @HeaderMap headers: Map<String, String>,
            @Body request: UpdatePeerTransferAcceptPreferenceRequest,
            @Path(value="userIdentifier",encoded = true) userIdentifier: String,
            @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE): Deferred<PaymentInstrumentResponse>

    /**
     * PUTs an UpdateUserNameRequest to user/username and parses GatewayResponse.
     */
    @PUT("baasgateway/v1/api/{program_code}/user/username")
    fun updateUserName( @Body request: UpdateUserNameRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<GatewayResponse>

    /**
     * scc_account_id fills the account segment before creditlinesource. The SecuredCreditInfo body
     * carries the change.
     */
    @PUT("baasgateway/v1/api/{program_code}/scc/{scc_account_id}/creditlinesource")
    fun updateCreditInfo( @Path("scc_account_id") sccAccountId: String, @Body creditInfo: SecuredCreditInfo, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<UpdateCreditInfoResponse>

    /**
     * Takes the same TransferCreditLimitFundsRequest as the credit-line and payment calls, but
     * parses a typed TransferCreditLimitFundsResponse instead of GatewayResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/funding")
    fun transferCreditLimitFunds( @Body request: TransferCreditLimitFundsRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<TransferCreditLimitFundsResponse>

    /**
     * POSTs a SccAutoPayRequest to the autopay route that cancelSccAutoPay calls with DELETE.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/{sccaccountidentifier}/payments/autopay")
    fun sccAutoPay( @Path("sccaccountidentifier") sccAccountIdentifier: String, @Body request: SccAutoPayRequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<SccAutoPayResponse>

    /**
     * POSTs an UploadSCRARequest to consumerProfileAttachment. getSCCProfileExtension reads
     * consumerProfileExtension beneath the same account.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/{sccaccountidentifier}/consumerProfileAttachment")
    fun uploadSCRADoc( @Path("sccaccountidentifier") sccAccountIdentifier: String, @Body request: UploadSCRARequest, @HeaderMap headers: Map<String, String>, @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE):
            Deferred<SccUploadSCRAResponse>

    @POST("baasgateway/v1/api/automoneymovement/{program_code}/updaterulepriority")
    fun updateRulePriority(
        @HeaderMap headers: Map<String, String>,
        @Body request: UpdateRulePriorityRequest?,
        @Path("program_code") programCode: String = NetworkStatic.PROGRAM_CODE
    ): Deferred<Response<Unit>>

    // Calls to the gateway. Where no program code is given, NetworkStatic.PROGRAM_CODE is used.

} //end of interface

/**
 * Response types
 */
typealias CBLStatusReasonResponse = List<CBLStatusReason>
