package com.aldania.networkcorelib.gateway

import bz.Response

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
import com.aldania.networkcorelib.connections.transfers.data.TransferFeeResponse
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordRequest
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordResponse
import com.aldania.networkcorelib.connections.valuts.data.MultiVaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.AddVaultRequest
import com.aldania.networkcorelib.connections.vault.data.AddVaultResponse
import com.aldania.networkcorelib.connections.vault.data.EditVaultRequest

import dz.Body
import dz.DELETE
import dz.GET
import dz.HTTP
import dz.Header
import dz.HeaderMap
import dz.POST
import dz.PUT
import dz.Path
import dz.Query

import kotlinx.coroutines.Deferred

import vt.w_2

/**
 * Gateway calls for the authenticated user. Methods with an HTTP annotation describe a request
 * under the given path, and most put program_code in the path to select the program. This
 * interface adds no fixed headers: each call sends exactly the entries of the map it is given. The
 * unannotated methods above return a nullable Deferred, so callers must handle a null result
 * before awaiting.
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
        @Path("program_code") program_code: String,
        @Body request: AchTransferAssessmentRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<TransferAssessmentResponse>

    /**
     * Complete an ACH Transfer
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer")
    fun AchTranfer(
        @Path("program_code") program_code: String,
        @Body reqeust: AchTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchTransferResponse>

    /**
     * Complete an ACH Transfer
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer")
    fun AchTranfer(
        @Path("program_code") program_code: String,
        @Body reqeust: AchTransferRequestV2,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchTransferResponse>

    /**
     * Find the earliest delivery date for the given ACH Transfer type
     */
    @GET("baasgateway/v1/api/{program_code}/ach/deliverydate")
    fun AchDeliveryDate(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>,
        @Query("achtransfertype") achtransfertype: String
    ): Deferred<AchDeliveryDateResponse>

    /**
     * Cancel an ACH Transfer
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer/cancel")
    fun AchTransferCancel(
        @Path("program_code") program_code: String,
        @Body request: AchTransferCancelRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<w_2>>

    /**
     * Update external bank account status
     * @param request AchUpdateExternalBankAccountStatusRequest
     */
    @POST("baasgateway/v1/api/{program_code}/ach/updateexternalbankaccountstatus")
    fun AchUpdateExternalBankAccountStatus(
        @Path("program_code") program_code: String,
        @Body request: AchUpdateExternalBankAccountStatusRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * GET with only the program code and headers; the reply parses into
     * NotificationEnrollmentResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/customernotification/enrollments")
    fun GetNotificationEnrollments(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<NotificationEnrollmentResponse>

    /**
     * Cancel a request for money from another user
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest/cancel")
    fun cancelP2PTransferRequest(
        @Path("program_code") program_code: String,
        @Body request: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<P2PTransferRequestResponse>

    /**
     * Decline a request for money from another user
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest/decline")
    fun declineP2PTransferRequest(
        @Path("program_code") program_code: String,
        @Body request: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<P2PTransferRequestResponse>

    /**
     * This path has no program_code, so only the headers and the body identify the conversation to
     * end.
     */
    @POST("baasgateway/v1/api/communication/conversation/end")
    fun endConversation(
        @HeaderMap headers: Map<String, String>,
        @Body request: EndConversationRequest
    ): Deferred<EndConversationResponse>

    /**
     * GET with only the program code and headers; the reply parses into CardOptionResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/cardoptions")
    fun cardOptions(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CardOptionResponse>

    /**
     * Request a new replacement card be mailed to address
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/replace")
    fun cardReplace(
        @Path("program_code") program_code: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CardReplaceRequest
    ): Deferred<CardReplaceResponse>

    /**
     * Getting tracking information of cards for display in the client
     */
    @GET("baasgateway/v1/api/{program_code}/profile/paymentinstruments/tracking")
    fun cardsTrackingInformation(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetAllCardsTrackingInfoResponse>

    /**
     * The cardId segment is marked encoded, so it goes into the path exactly as given and is not
     * escaped. Callers must pass a value that is already URL-safe, because a slash in it would add
     * an extra path segment. The program code follows "rewards" here rather than coming straight
     * after "api".
     */
    @DELETE("baasgateway/v1/api/rewards/{program_code}/wallet/{cardId}")
    fun archiveCard(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "cardId", encoded = true) cardId: String
    ): Deferred<Response<w_2>>

    /**
     * PUT to the account's termsacceptances, with the account named in the path and the accepted
     * terms in the body.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/termsacceptances")
    fun acceptTerm(
        @Path("program_code") program_code: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: AcceptTermsRequest
    ): Deferred<GatewayResponse>

    /**
     * The account type and account identifier are separate path segments, and the type must come
     * before the identifier.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountType}/{accountIdentifier}/activatecard")
    fun activateCardByAccountIdentifier(
        @Path("program_code") program_code: String,
        @Path("accountType") accountType: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @Body request: ActivateCardRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ActivateCardResponse>

    /**
     * Add external debit cards
     */
    @POST("baasgateway/v1/api/externalcards/{program_code}/externalcards")
    fun addExternalCards(
        @Path("program_code") program_code: String,
        @Body request: AddExternalCardsRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AddExternalCardsResponse>

    /**
     * Transfer from an external debit card
     */
    @POST("baasgateway/v1/api/externalcards/{program_code}/transfer")
    fun debitTransfer(
        @Path("program_code") program_code: String,
        @Body request: ExternalCardsTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ExternalCardsTransferResponse>

    /**
     *  add a new payee
     */
    @POST("baasgateway/v1/api/{program_code}/account/billpaypayees")
    fun addPayee(
        @Path("program_code") program_code: String,
        @Body request: AddPayeeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AddPayeeResponse>

    /**
     *  Add a new vault for the customer account
     */
    @POST("baasgateway/v1/api/{program_code}/vaults")
    fun addVaults(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: AddVaultRequest
    ): Deferred<AddVaultResponse>

    /**
     * The path keeps the mixed-case "ApplicationVersion/Validate" exactly as written, while the
     * other paths here are lower case.
     */
    @POST("baasgateway/v1/api/{program_code}/ApplicationVersion/Validate")
    fun appVersion(
        @Path("program_code") program_code: String,
        @Body request: AppVersionRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AppVersionResponse>

    /**
     * Reuses MultiVaultTransferRequest to get a fee assessment, and it returns the fee rather than
     * performing the transfer.
     */
    @POST("baasgateway/v1/api/{program_code}/transfers/assessment")
    fun assessTransferFee(
        @Path("program_code") program_code: String,
        @Body request: MultiVaultTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<TransferFeeResponse>

    /**
     * There is no identifier in the path or body, so the auto payment to cancel is determined only
     * by the program code and the headers.
     */
    @DELETE("baasgateway/v1/api/{program_code}/cbl/autoPayment")
    fun cancelAutoPayment(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * POST with no body, so the program code and headers alone select the custom card to cancel.
     */
    @POST("baasgateway/v1/api/{program_code}/user/cancelcustomcard")
    fun cancelCustomCard(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<w_2>>

    /**
     * Delete/Cancel a payment that is scheduled
     */
    @DELETE("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    fun cancelPaymentForScheduled(
        @Path("program_code") program_code: String,
        @Path("paymentidentifier") paymentidentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * The braces here read {programCode}, not {program_code}, and the Path names below must match
     * them exactly. canceldatetime is passed through as plain text; its format is not checked on
     * this side.
     */
    @DELETE("baasgateway/v1/api/{programCode}/scc/{sccaccountidentifier}/payments/autopay")
    fun cancelSccAutoPay(
        @Path(value = "programCode") programCode: String,
        @Path(value = "sccaccountidentifier") sccaccountidentifier: String,
        @Query("canceldatetime") canceldatetime: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SccCancelResponse>

    /**
     * The rule id is an Int and is written into the path as its decimal text, for example 42
     * becomes ".../scc/payments/42/cancel".
     */
    @DELETE("baasgateway/v1/api/{program_code}/scc/payments/{scheduledpaymentruleid}/cancel")
    fun cancelSccTransation(
        @Path("program_code") program_code: String,
        @Path("scheduledpaymentruleid") scheduledpaymentruleid: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SccCancelResponse>

    /**
     * Unlike the SCC cancel above, this scheduled payment id is a String and is escaped normally
     * when placed in the path.
     */
    @DELETE("baasgateway/v1/api/{program_code}/cbl/scheduledPayment/{scheduledPaymentId}")
    fun cancelScheduledPayment(
        @Path("program_code") program_code: String,
        @Path("scheduledPaymentId") scheduledPaymentId: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * Shares its request type with decreaseCreditLimit, so the direction of the change comes only
     * from the "increase" path segment.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/creditline/increase")
    fun increaseCreditLimit(
        @Path("program_code") program_code: String,
        @Body request: TransferCreditLimitFundsRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * Same body as increaseCreditLimit; the "decrease" segment is the only thing that reverses the
     * direction.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/creditline/decrease")
    fun decreaseCreditLimit(
        @Path("program_code") program_code: String,
        @Body request: TransferCreditLimitFundsRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * GET with only the program code and headers; the reply parses into AccountDetailsResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/account/details")
    fun getAccountDetails(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AccountDetailsResponse>

    /**
     * The path segment is checkDataPush, and the reply is parsed as AnalyticsPropertyResponse for
     * the given account.
     */
    @GET("baasgateway/v1/api/{program_code}/account/{accountIdentifier}/checkDataPush")
    fun checkAnalyticsData(
        @Path("program_code") program_code: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AnalyticsPropertyResponse>

    /**
     * Check Eligibility of an ACH Transfer
     */
    @GET("baasgateway/v1/api/{program_code}/ach/eligibility/check")
    fun getAchEligibilityCheck(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchPullEligibilityResponse>

    /**
     * Find earliest delivery date for external bank accounts
     */
    @GET("baasgateway/v1/api/{program_code}/ach/deliverydate")
    fun getAchDeliveryDateV2(
        @Path("program_code") program_code: String,
        @Query("scheduledate") scheduleDate: String,
        @Query("achdeliverytype") achDeliveryType: String,
        @Query("achtransfertype") achTransferType: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchDeliveryDateResponse>

    /**
     * Retrieve list of all previously added external bank accounts
     */
    @GET("baasgateway/v1/api/{program_code}/ach/externalbankaccounts")
    fun getAchExternalBankAccounts(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchPullExternalBankAccountsResponse>

    /**
     * Get a single app setting by its key
     */
    @GET("baasgateway/v1/api/{program_code}/account/appsettings/{appSettingKey}")
    fun getAppSetting(
        @Path("program_code") program_code: String,
        @Path("appSettingKey") appSettingKey: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AppSettingsResponse>

    /**
     * The program code comes after "automoneymovement" here, matching deleteRule but unlike most
     * paths in this interface.
     */
    @GET("baasgateway/v1/api/automoneymovement/{program_code}/getrules/active")
    fun getActiveRules(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetRulesResponse>

    /**
     * Read-only check that is parsed into IncreaseCreditLimitEligibilityResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/scc/creditline/increase/eligibilities")
    fun checkIncreaseLimitEligibility(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<IncreaseCreditLimitEligibilityResponse>

    /**
     * Sends ApplySecuredCreditCardRequest to scc/enrollment.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/enrollment")
    fun enrollSCC(
        @Path("program_code") program_code: String,
        @Body request: ApplySecuredCreditCardRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<EnrollSccResponse>

    /**
     * Closes the loan with no body, so the program code and headers alone pick it.
     * openPath2CreditLoan is the matching open call.
     */
    @POST("baasgateway/v1/api/{program_code}/cbl/closeaccount")
    fun closePath2CreditLoan(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CloseLoanResponse>

    /**
     * GET with only the program code and headers; the reply parses into HasPoliticalVaultResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/ninvault/status")
    fun hasPoliticalVault(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<HasPoliticalVaultResponse>

    /**
     * Creates a custom card from ShopRequest.CreateCustomCard. The reply is a Response wrapper, so
     * the caller reads the outcome from it rather than from a parsed gateway body.
     */
    @POST("baasgateway/v1/api/{program_code}/user/customcard")
    fun createCustomCard(
        @Path("program_code") program_code: String,
        @Body request: ShopRequest.CreateCustomCard,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<w_2>>

    /**
     * Delete/Cancel a payee
     */
    @DELETE("baasgateway/v1/api/{program_code}/account/billpaypayees/{payeeidentifier}")
    fun deletePayee(
        @Path("program_code") program_code: String,
        @Path("payeeidentifier") payeeidentifier: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * The generic HTTP annotation with hasBody = true is what lets this DELETE carry a request
     * body. The shorthand DELETE form used elsewhere in this interface sends none, so switching to
     * it would drop the card details.
     */
    @HTTP(
        method = "DELETE",
        path = "baasgateway/v1/api/externalcards/api/{program_code}/externalcards",
        hasBody = true
    )
    /**
     * The card to remove is named only in the body, not in the path. Sending this without a body
     * leaves nothing to identify the card.
     */
    fun deleteExternalDebitCard(
        @Path("program_code") program_code: String,
        @Body deleteDebitCardRequest: DeleteDebitCardRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<w_2>>

    /**
     * Removes the device ID from the secure auth token
     */
    @DELETE("baasgateway/v1/api/auth/token/device")
    fun deleteAuthTokenDevice(
        @HeaderMap headers: Map<String, String>,
        @Query("deviceId") deviceId: String
    ): Deferred<GatewayResponse>

    /**
     * This delete is a POST, not a DELETE, so the rule is removed through the path alone with no
     * body. ruleid is marked encoded and is inserted unescaped, so the same URL-safety rule
     * applies as for archiveCard.
     */
    @POST("baasgateway/v1/api/automoneymovement/{program_code}/deleterule/{ruleid}")
    fun deleteRule(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "ruleid", encoded = true) ruleid: String
    ): Deferred<Response<w_2>>

    /**
     * Removes the secure token from the customer account
     */
    @POST("baasgateway/v1/api/auth/{program_code}/token/login/token/delete")
    fun deleteSecureToken(
        @Path("program_code") program_code: String,
        @Body request: DeleteSecureTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * vaultIdentifier is marked encoded and goes into the path without escaping. It shares its
     * path with editVault, and only the HTTP method decides whether the vault is deleted or
     * edited.
     */
    @DELETE("baasgateway/v1/api/{program_code}/vaults/{vaultIdentifier}")
    fun deleteVault(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "vaultIdentifier", encoded = true) vaultIdentifier: String
    ): Deferred<GatewayResponse>

    /**
     * Same path as deleteVault; PUT with an EditVaultRequest body makes this an edit. The
     * identifier is again inserted unescaped.
     */
    @PUT("baasgateway/v1/api/{program_code}/vaults/{vaultIdentifier}")
    fun editVault(
        @Path("program_code") program_code: String,
        @Body request: EditVaultRequest,
        @HeaderMap headers: Map<String, String>,
        @Path(value = "vaultIdentifier", encoded = true) vaultIdentifier: String
    ): Deferred<GatewayResponse>

    /**
     * Takes the same request type as enrollInOverdraft. Only the "signout" path segment makes this
     * a decline rather than an enrollment.
     */
    @PUT("baasgateway/v1/api/{program_code}/overdraft/signout")
    fun declineOverdraft(
        @Path("program_code") program_code: String,
        @Body request: ModifyOverdraftSettingRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * Both the account and the payment instrument are path segments, and their order matters:
     * account first, then instrument. The reply is parsed as ChangePasswordResponse, the same type
     * changePassword uses.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/atmpin")
    fun changeATMPIN(
        @Path("program_code") program_code: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @Path("paymentInstrumentIdentifier") paymentInstrumentIdentifier: String,
        @Body request: ChangeATMPINRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ChangePasswordResponse>

    /**
     * Sends ChangePasswordRequest as a POST to user/password.
     */
    @POST("baasgateway/v1/api/{program_code}/user/password")
    fun changePassword(
        @Path("program_code") program_code: String,
        @Body request: ChangePasswordRequest,
        @HeaderMap headers: Map<String, String>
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
     * Same shape as createCustomCard but with the MeasureCustomCard body and the "measure"
     * sub-path. It also returns a Response wrapper.
     */
    @POST("baasgateway/v1/api/{program_code}/user/customcard/measure")
    fun measureCustomCard(
        @Path("program_code") program_code: String,
        @Body request: ShopRequest.MeasureCustomCard,
        @HeaderMap headers: Map<String, String>
    ): Deferred<Response<w_2>>

    /**
     * P2PTransferRequest is also the body for requesting, cancelling and declining, so the path
     * alone picks the action. The reply here is P2PTransferResponse, not
     * P2PTransferRequestResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/peertransfer")
    fun p2PTransfer(
        @Path("program_code") program_code: String,
        @Body request: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<P2PTransferResponse>

    /**
     * Request money from another user
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest")
    fun p2PTransferRequest(
        @Path("program_code") program_code: String,
        @Body request: P2PTransferRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<P2PTransferRequestResponse>

    /**
     * Reads the CBL auto payment from the same path used to create and cancel it.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/autoPayment")
    fun getCBLAutoPayment(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLSetAutoPaymentResponse>

    /**
     * GET with no parameters beyond the program code and headers.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/quickdata")
    fun getCBLQuickData(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLQuickDataResponse>

    /**
     * GET with no parameters beyond the program code and headers.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/scheduledPayments")
    fun getCBLScheduledPayments(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLScheduledPaymentsResponse>

    /**
     * The reply parses into CBLStatusReasonResponse, which is a plain List of CBLStatusReason with
     * no wrapper object.
     */
    @GET("baasgateway/v1/api/{program_code}/cbl/statusReason")
    fun getCBLStatusReason(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLStatusReasonResponse>

    /**
     * Reads cardorderinfo under paymentinstrument, and the reply is parsed as ShopResponse.Info.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/cardorderinfo")
    fun creditCardInfo(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ShopResponse.Info>

    /**
     * No program code and no body, so the login depends entirely on the headers passed in.
     */
    @GET("baasgateway/v1/api/auth/token/login")
    fun secureTokenLogin(
        @HeaderMap headers: Map<String, String>
    ): Deferred<SecureTokenLoginResponse>

    /**
     * The path contains a fixed "google" segment ahead of pushprovisiondata. The account goes in
     * the path and the provisioning details go in the body.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/google/pushprovisiondata")
    fun createPushProvision(
        @Path("program_code") program_code: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: CreatePushProvisionRequest
    ): Deferred<PushProvisionResponse>

    /**
     * Register the existing secure token to customer account
     */
    @POST("baasgateway/v1/api/auth/{program_code}/token/login/token//register")
    fun registerAuthToken(
        @Path("program_code") program_code: String,
        @Body request: RegisterSecureTokenRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<RegisterSecureTokenResponse>

    /**
     * Get the remaining credit limit that has not been taken up by transactions settled but not posted
     */
    @GET("baasgateway/v1/api/{program_code}/scc/creditLine/remaining")
    fun getRemainCreditLimitSettledButNotPosted(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<RemainSettledButNotPostCreditLimitResponse>

    /**
     * GET with only the program code and headers; the reply parses into
     * UserProfileFullProfileResponse.
     */
    @GET("baasgateway/v1/api/{program_code}/profile/userfullprofile")
    fun getUserFullProfile(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<UserProfileFullProfileResponse>

    /**
     * Get the list of bank statements
     */
    @GET("baasgateway/v1/api/{program_code}/account/bankStatements")
    fun getBankStatements(
        @Path("program_code") program_code: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GetBankStatementsResponse>

    /**
     * Get the available fees for a bank statement
     */
    @GET("baasgateway/v1/api/{program_code}/account/bankStatementAvailableFees")
    fun getBankStatementFees(
        @Path("program_code") program_code: String,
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
        @Path("program_code") program_code: String,
        @Query value: String,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CVV2Response>

    /**
     * The payee is named in the path; the new payment details go in the body as UpdatePaymentInfo.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/billpaypayees/{billpayeeidentifier}/updatepaymentinfo")
    fun updatePayment(
        @Path("program_code") program_code: String,
        @Path("billpayeeidentifier") billpayeeidentifier: String,
        @Body inputFields: UpdatePaymentInfo,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * Opens the loan described by CBLOpenLoanRequest. The reply type differs from the
     * CloseLoanResponse returned by closePath2CreditLoan.
     */
    @POST("baasgateway/v1/api/{program_code}/cbl/openaccount")
    fun openPath2CreditLoan(
        @Path("program_code") program_code: String,
        @Body request: CBLOpenLoanRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<OpenPath2CreditLoanResponse>

    /**
     * Counterpart of declineOverdraft with the same body type; the "signup" segment selects
     * enrollment.
     */
    @PUT("baasgateway/v1/api/{program_code}/overdraft/signup")
    fun enrollInOverdraft(
        @Path("program_code") program_code: String,
        @Body request: ModifyOverdraftSettingRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * This path is shared by three calls: GET reads the auto payment, POST creates it and DELETE
     * (cancelAutoPayment) removes it. Only the method tells them apart.
     */
    @POST("baasgateway/v1/api/{program_code}/cbl/autoPayment")
    fun createCBLAutoPayment(
        @Path("program_code") program_code: String,
        @Body request: CBLSetAutoPaymentRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<CBLSetAutoPaymentResponse>

    /**
     * PUT that replaces the stored device id with the one in DeviceInfoUpdateRequest.
     */
    @PUT("baasgateway/v1/api/{program_code}/user/deviceid")
    fun updateDeviceId(
        @Path("program_code") program_code: String,
        @Body request: DeviceInfoUpdateRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * The ACHTransferType value is turned into text for the achtransfertype query parameter.
     * Changing how that type renders as a string changes what the server receives.
     */
    @GET("baasgateway/v1/api/{program_code}/ach/transferfees")
    fun transferFees(
        @Path("program_code") program_code: String,
        @Query("achtransfertype") achtransfertype: ACHTransferType,
        @HeaderMap headers: Map<String, String>
    ): Deferred<AchFeesResponse>

    /**
     * The reply type is EmailChangeResponse rather than the shared GatewayResponse.
     */
    @PUT("baasgateway/v1/api/{program_code}/user/email")
    fun userUpdateEmail(
        @Path("program_code") program_code: String,
        @Body request: EmailChangeRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<EmailChangeResponse>

    /**
     * Uses the {programCode} spelling like cancelSccAutoPay. It takes the same
     * TransferCreditLimitFundsRequest as the credit-line increase and decrease calls, and only the
     * path separates a payment from a limit change.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/payments")
    fun transferCreditLimitFunds(
        @Path(value = "programCode") programCode: String,
        @Body request: TransferCreditLimitFundsRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<GatewayResponse>

    /**
     * Activating DDA Low Hurdle
     */
    @POST("baasgateway/v1/api/{program_code}/enrollment/complete")
    fun activateDDALowHurdle(
        @Path(value = "program_code") program_code: String,
        @Body request: ActivateDDALowHurdleRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<ActivateDDALowHurdleResponse>

    /**
     * accept P2P transactions
     */
    @PUT("baasgateway/v1/api/peertransfer/{program_code}/accept")
    fun acceptP2PTransactions(
        @Path(value = "program_code") program_code: String,
        @Body request: P2PActionRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<PeerPaymentResponse>

    /**
     * cancel P2P transactions
     */
    @PUT("baasgateway/v1/api/peertransfer/{program_code}/cancel")
    fun cancelPeerPayment(
        @Path(value = "program_code") program_code: String,
        @Body request: P2PActionRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<PeerPaymentResponse>

    /**
     * Unlike the other unannotated methods, this one returns a non-null Deferred. Callers can
     * await it directly without a null check.
     */
    fun resendActivationCode(
        programCode: String,
        email: String
    ): Deferred<GatewayResponse>
} //end of interface

/**
 * Response types
 */
typealias CBLStatusReasonResponse = List<CBLStatusReason>
