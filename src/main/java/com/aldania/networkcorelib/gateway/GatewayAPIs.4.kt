package com.aldania.networkcorelib.gateway

import retrofit2.Response

import com.aldania.networkcorelib.connections.account.data.UpdatePeerTransferAcceptPreferenceRequest
import com.aldania.networkcorelib.connections.account.data.UpdateProfileRequest
import com.aldania.networkcorelib.connections.account.data.UpdateUserNameRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRulePriorityRequest
import com.aldania.networkcorelib.connections.backupbalance.data.UpdateAccountFeatureRequest
import com.aldania.networkcorelib.connections.backupbalance.data.UpdateAccountFeatureResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPayeesListResponse
import com.aldania.networkcorelib.connections.billpay.data.MakePaymentRequest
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
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import com.aldania.networkcorelib.connections.customernotifications.data.ActivePushRequest
import com.aldania.networkcorelib.connections.directdeposit.data.UpdateDDSwitchStatusRequest
import com.aldania.networkcorelib.connections.directdeposit.data.UpdateDDSwitchStatusResponse
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentRequest
import com.aldania.networkcorelib.connections.enrollment.data.SubmitIdDocumentResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInOutRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PActionRequest
import com.aldania.networkcorelib.connections.p2p.data.P2PRequestMoneyRequest
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentRequest
import com.aldania.networkcorelib.connections.p2p.data.PeerPaymentResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.PaymentInstrumentResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.ReplaceCardEligibilityResponse
import com.aldania.networkcorelib.connections.rewards.data.RewardsCardRefreshResponse
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayRequest
import com.aldania.networkcorelib.connections.scc.data.SccAutoPayResponse
import com.aldania.networkcorelib.connections.scc.data.SccUploadSCRAResponse
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditInfo
import com.aldania.networkcorelib.connections.scc.data.TransferCreditLimitFundsRequest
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

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

/**
 * Retrofit endpoint declarations for account, payment, peer transfer and verification calls.
 */
interface GatewayAPIs {

    /**
     * Every entry in the header map is sent as a request header. Retrofit throws if the map, a key
     * or a value is null.
     */
    @POST("baasgateway/v1/api/{program_code}/email/validate")
    fun verifyEmailValidate(@Path("program_code") programCode: String,
            @Body request: VerifyEmailValidateRequest,
            @HeaderMap headers: Map<String, String>): Deferred<VerifyEmailValidateResponse>

    @POST("baasgateway/v1/api/{program_code}/user/idv")
    fun submitIdDocument(@Path("program_code") programCode: String,
            @Body request: SubmitIdDocumentRequest,
            @HeaderMap headers: Map<String, String>): Deferred<SubmitIdDocumentResponse>

    /**
     * PATCH sends the request to one switch, chosen by switchId. Retrofit escapes the id because
     * it is not marked encoded.
     */
    @PATCH("baasgateway/v1/api/{program_code}/directdeposit/switches/{switchId}")
    fun updateDDSwitchStatus( @Path("program_code") programCode: String,
        @Path("switchId") switchId: String,
        @Body request: UpdateDDSwitchStatusRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<UpdateDDSwitchStatusResponse>

    /**
     * The program code sits after "contact" in this path, not directly after "api".
     */
    @POST("baasgateway/v1/api/contact/{program_code}/verifyaddress")
    fun verifyAddress(@Path("program_code") programCode: String,
            @Body request: VerifyAddressRequest,
            @HeaderMap headers: Map<String, String>): Deferred<VerifyAddressResponse>

    /**
     * The cardId value is marked encoded, so Retrofit puts it into the path without
     * percent-encoding. Callers must pass it already encoded, because a slash or other reserved
     * character goes into the URL as-is. Its parameter comes after the header map, which is
     * harmless because Retrofit binds arguments by annotation, not by position.
     */
    @GET("baasgateway/v1/api/rewards/{program_code}/wallet/{cardId}/refresh")
    fun updateRewardsBalance( @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Path(value="cardId",encoded = true) cardId: String
    ): Deferred<RewardsCardRefreshResponse>

    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/shopinfo")
    fun shopInfo(@HeaderMap headers: Map<String, String>): Deferred<ShopResponse.Info>

    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/replace")
    fun replaceBasicCard(@Path("program_code") programCode: String,
                    @Body request: CardReplaceRequest,
                    @HeaderMap headers: Map<String, String>): Deferred<ShopResponse.ReplaceBasicCard>

    /**
     * The body is decoded as the shared GatewayResponse type rather than a call-specific response.
     */
    @POST("baasgateway/v1/api/{program_code}/customernotification/activepush")
    fun setNotificationSettings(@Path("program_code") programCode: String,
                                @Body request: ActivePushRequest,
                                @HeaderMap headers: Map<String, String>): Deferred<GatewayResponse>

    @PUT("baasgateway/v1/api/{program_code}/experian/optin")
    fun setOptInOut(@Path("program_code") programCode: String,
                    @Body request: FinancialOptInOutRequest,
                    @HeaderMap headers: Map<String, String>): Deferred<GatewayResponse>

    /**
     * replaceReason is sent as a query parameter. Retrofit encodes the value, so callers pass it
     * unescaped.
     */
    @GET("baasgateway/v1/api/{program_code}/paymentinstrument/replaceCardEligibility")
    fun replaceCardEligibility(@Path("program_code") programCode: String,
                               @Query("replaceReason") replaceReason: String,
                               @HeaderMap headers: Map<String, String>): Deferred<ReplaceCardEligibilityResponse>

    @POST("baasgateway/v1/api/{program_code}/contact/sendmfacode")
    fun sendCode(@Path("program_code") programCode: String,
                 @Body request: SendCodeRequest,
                 @HeaderMap headers: Map<String, String>): Deferred<SendCodeResponse>

    @PUT("baasgateway/v1/api/{program_code}/contact/verifymfacode")
    fun verifyCode(@Path("program_code") programCode: String,
                   @Body request: VerifyCodeRequest,
                   @HeaderMap headers: Map<String, String>): Deferred<VerifyCodeResponse>

    @POST("baasgateway/v1/api/{program_code}/contact/auth/redirect")
    fun redirect(@Path("program_code") programCode: String,
                   @Body request: RedirectRequest,
                   @HeaderMap headers: Map<String, String>): Deferred<RedirectResponse>

    @POST("baasgateway/v1/api/{program_code}/contact/auth/redirectfinish")
    fun redirectFinish(@Path("program_code") programCode: String,
                   @Body request: RedirectFinishRequest,
                   @HeaderMap headers: Map<String, String>): Deferred<RedirectFinishResponse>

    @PUT("baasgateway/v1/api/{program_code}/user/phonenumber")
    fun updatePhone( @Path("program_code") programCode: String, @Body phonenumber: UpdatePhoneRequest, @HeaderMap headers: Map<String, String>): Deferred<UpdatePhoneResponse>

    @PUT("baasgateway/v1/api/{program_code}/account/business/details")
    fun updateBusinessPhone( @Path("program_code") programCode: String, @Body phonenumber: UpdateBusinessPhoneRequest, @HeaderMap headers: Map<String, String>): Deferred<UpdateBusinessPhoneResponse>

    /**
     * The Int fee type is written into the path as its decimal string, so 3 produces ".../fees/3".
     */
    @GET("baasgateway/v1/api/{program_code}/fees/{feeType}")
    fun transferFeeInfo( @Path("program_code") programCode: String, @Path("feeType") feeType: Int, @HeaderMap headers: Map<String, String>): Deferred<TransferFeeInfoResponse>

    @POST("baasgateway/v1/api/{program_code}/account/billpaypayees/search")
    fun searchPayee( @Path("program_code") programCode: String, @Body request: SearchPayeeRequest, @HeaderMap headers: Map<String, String>): Deferred<BillPayeesListResponse>

    /**
     * The user identifier is marked encoded, so it enters the path unescaped and must arrive
     * already percent-encoded. The request body type matches submitIdDocument.
     */
    @POST("baasgateway/v1/api/{program_code}/user/{useridentifier}/idv")
    fun submitIdDocumentBusiness( @Path("program_code") programCode: String, @Path(value="useridentifier",encoded = true) userIdentifier: String, @Body request: SubmitIdDocumentRequest, @HeaderMap headers: Map<String, String>):
            Deferred<SubmitIdDocumentResponse>

    /**
     * This path value is not marked encoded, so Retrofit percent-encodes it. For example, a slash
     * in the identifier becomes %2F and stays within one path segment.
     */
    @PUT("baasgateway/v1/api/{program_code}/account/billpaypayments/{paymentidentifier}")
    fun savePaymentForScheduled( @Path("program_code") programCode: String, @Path(value="paymentidentifier") paymentIdentifier: String, @Body request: MakePaymentRequest, @HeaderMap headers: Map<String, String>):
            Deferred<GatewayResponse>

    /**
     * This posts to the same path as submitIdDocument, but the body is a raw RequestBody. It skips
     * the converter and is sent with the media type and bytes the caller built, so the caller owns
     * the payload format.
     */
    @POST("baasgateway/v1/api/{program_code}/user/idv")
    fun submitIdDocumentUsingRequestBody( @Path("program_code") programCode: String,
        @Body request: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Deferred<SubmitIdDocumentResponse>


    @POST("baasgateway/v1/api/{program_code}/account/validateidentity")
    fun validateIdentity(@Path("program_code") programCode: String,
                         @Body request: VerifyIdentityRequest,
                        @HeaderMap headers: Map<String, String>): Deferred<VerifyIdentityResponse>

    @PUT("baasgateway/v1/api/{programCode}/account/feature/{featureId}")
    fun updateAccountFeature(@Path("programCode") programCode: String, @Path("featureId") featureId: String, @Body request: UpdateAccountFeatureRequest, @HeaderMap headers: Map<String, String>): Deferred<UpdateAccountFeatureResponse>

    /**
     * In the peer transfer calls the program code comes after "peertransfer", not directly after
     * "api". The placeholder position differs from most other calls.
     */
    @PUT("baasgateway/v1/api/peertransfer/{program_code}/reject")
    fun rejectPeerPayment( @Path("program_code") programCode: String, @Body request: P2PActionRequest, @HeaderMap headers: Map<String, String>):
            Deferred<PeerPaymentResponse>

    /**
     * This uses the same "peertransfer/{program_code}" layout as reject, but with POST and a new
     * payment body.
     */
    @POST("baasgateway/v1/api/peertransfer/{program_code}/send")
    fun sendPeerPayment( @Path("program_code") programCode: String, @Body request: PeerPaymentRequest, @HeaderMap headers: Map<String, String>):
            Deferred<PeerPaymentResponse>

    /**
     * The reply is read as the shared GatewayResponse, not as PeerPaymentResponse like send and
     * reject.
     */
    @POST("baasgateway/v1/api/{program_code}/peertransferrequest/request")
    fun requestP2PTransactions(@Path("program_code") programCode: String, @Body request: P2PRequestMoneyRequest, @HeaderMap headers: Map<String, String>):
            Deferred<GatewayResponse>

    /**
     * No account identifier appears in the path, unlike the ByAccountIdentifier variant below.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/updatepaymentinstrumentstatus")
    fun updatePaymentInstrumentStatus(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: PaymentInstrumentResponse.PaymentInstrumentRequest): Deferred<PaymentInstrumentResponse>
    /**
     * This takes the same request as updatePaymentInstrumentStatus, but it targets the account
     * named in the path instead of leaving it to the path without one.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/updatepaymentinstrumentstatus")
    fun updatePaymentInstrumentStatusByAccountIdentifier(
        @Path("program_code") programCode: String,
        @Path("accountIdentifier") accountIdentifier: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: PaymentInstrumentResponse.PaymentInstrumentRequest): Deferred<PaymentInstrumentResponse>

    /**
     * The user id is marked encoded and inserted verbatim into the path, so the caller is
     * responsible for escaping it.
     */
    @POST("baasgateway/v1/api/{program_code}/users/{userid}")
    fun updateProfile( @Path("program_code") programCode: String, @Body request: UpdateProfileRequest, @Path(value="userid",encoded = true) userId: String, @HeaderMap headers: Map<String, String>):
            Deferred<GatewayResponse>
    /**
     * The user identifier is marked encoded and goes into the path unescaped. Its argument comes
     * last, but Retrofit binds it by annotation.
     */
    @PUT("baasgateway/v1/api/{program_code}/users/{userIdentifier}/peertransferacceptpreference")
    fun updatePeerTransferAcceptPreference(
            @Path("program_code") programCode: String,
            @HeaderMap headers: Map<String, String>,
            @Body request: UpdatePeerTransferAcceptPreferenceRequest,
            @Path(value="userIdentifier",encoded = true) userIdentifier: String): Deferred<PaymentInstrumentResponse>

    @PUT("baasgateway/v1/api/{program_code}/user/username")
    fun updateUserName( @Path("program_code") programCode: String, @Body request: UpdateUserNameRequest, @HeaderMap headers: Map<String, String>):
            Deferred<GatewayResponse>

    /**
     * The SCC account id is escaped by Retrofit before it is placed in the path.
     */
    @PUT("baasgateway/v1/api/{program_code}/scc/{scc_account_id}/creditlinesource")
    fun updateCreditInfo( @Path("program_code") programCode: String, @Path("scc_account_id") sccAccountId: String, @Body creditInfo: SecuredCreditInfo, @HeaderMap headers: Map<String, String>):
            Deferred<UpdateCreditInfoResponse>

    @POST("baasgateway/v1/api/{program_code}/scc/funding")
    fun transferCreditLimitFunds( @Path("program_code") programCode: String, @Body request: TransferCreditLimitFundsRequest, @HeaderMap headers: Map<String, String>):
            Deferred<TransferCreditLimitFundsResponse>

    /**
     * The SCC account identifier is escaped by Retrofit and scopes the autopay request to that
     * account.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/{sccaccountidentifier}/payments/autopay")
    fun sccAutoPay( @Path("program_code") programCode: String, @Path("sccaccountidentifier") sccAccountIdentifier: String, @Body request: SccAutoPayRequest, @HeaderMap headers: Map<String, String>):
            Deferred<SccAutoPayResponse>

    /**
     * This posts the upload body to the attachment path of the given SCC account. Retrofit escapes
     * the identifier.
     */
    @POST("baasgateway/v1/api/{program_code}/scc/{sccaccountidentifier}/consumerProfileAttachment")
    fun uploadSCRADoc( @Path("program_code") programCode: String, @Path("sccaccountidentifier") sccAccountIdentifier: String, @Body request: UploadSCRARequest, @HeaderMap headers: Map<String, String>):
            Deferred<SccUploadSCRAResponse>

    /**
     * This is the only call typed as Response<Unit>. The caller gets the status code and headers,
     * and no response body is converted into a model.
     */
    @POST("baasgateway/v1/api/automoneymovement/{program_code}/updaterulepriority")
    fun updateRulePriority(
        @Path("program_code") programCode: String,
        @HeaderMap headers: Map<String, String>,
        @Body request: UpdateRulePriorityRequest
    ): Deferred<Response<Unit>>

}
