/*
 * Declares the Retrofit HTTP calls for the secured credit card features of a gateway API, plus a
 * maintenance banner lookup, and Retrofit builds the implementation from the annotations. Every
 * method follows the Kotlin suspend convention: the trailing Continuation receives the result, and
 * the Object return carries either that result or the coroutine suspension marker, so Kotlin code
 * calls these as plain suspend functions. Every path is relative, starts with the same gateway
 * prefix and fills a {programCode} segment, so each call needs the program code. Results come
 * wrapped in Response, so a non-success HTTP status is returned for the caller to inspect instead
 * of being thrown.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditCardRequest;
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitIncreaseEligibilityResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo;
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange;
import com.renmenia.commonapi.domain.model.securedcreditcard.SCRAConsumerProfileResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.SCRAUploadRequest;
import com.renmenia.commonapi.domain.model.securedcreditcard.EnrollSccResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBannersResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.PayOffSCCPaymentRequest;
import com.renmenia.commonapi.domain.model.securedcreditcard.GetPaymentResourcesResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCTransferCreditLimitFundsRequest;
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayRequest;
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse;
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCreditInfoRequest;
import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SecuredCreditCardApi {
    /**
     * Fetches banners from the library path rather than under scc; accountType is sent as the
     * lowercase accounttype query parameter.
     */
    @GET("baasgateway/v1/api/{programCode}/library/maintenancebanners")
    Object getMaintenanceBanners(
            @Path("programCode") @NotNull String programCode,
            @Query("accounttype") @NotNull String accountType,
            @NotNull Continuation<? super Response<GetBannersResponse>> continuation
    );

    @GET("baasgateway/v1/api/{programCode}/scc/{account_identifier}/creditline")
    Object getCreditLine(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @NotNull Continuation<? super Response<CreditLineInfo>> continuation
    );

    /**
     * The boolean is written into the query as text, e.g. false gives
     * .../payments/sources?includeach=false.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/{account_identifier}/payments/sources")
    Object getPaymentSources(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @Query("includeach") boolean includeAch,
            @NotNull Continuation<? super Response<GetPaymentResourcesResponse>> continuation
    );

    /**
     * Takes only the program code; no account identifier is sent, unlike the per-account calls
     * below.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/accountsdetails/all")
    Object getAccountsDetails(
            @Path("programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<SCCAccountResponse>> continuation
    );

    /**
     * Unlike getCreditLineDecreaseEligibilities, this call sends no account identifier.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/creditline/increase/eligibilities")
    Object getCreditLineIncreaseEligibilities(
            @Path("programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<CreditLimitIncreaseEligibilityResponse>> continuation
    );

    /**
     * The request object is serialized by the configured converter as the body of the POST.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/enrollment")
    Object enrollInSecuredCard(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull CreditCardRequest request,
            @NotNull Continuation<? super Response<EnrollSccResponse>> continuation
    );

    /**
     * The int rule id is turned into text for the path, e.g. 42 gives .../scc/payments/42/cancel;
     * this DELETE carries no account identifier.
     */
    @DELETE("baasgateway/v1/api/{programCode}/scc/payments/{scheduledPaymentruleid}/cancel")
    Object cancelScheduledPayment(
            @Path("programCode") @NotNull String programCode,
            @Path("scheduledPaymentruleid") int scheduledPaymentRuleId,
            @NotNull Continuation<? super Response<SccCancelResponse>> continuation
    );

    /**
     * Response<Unit> leaves only the status to check; the same request type is also posted by
     * increaseCreditLine and decreaseCreditLine, so only the URL tells the three apart.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/funding")
    Object postFunding(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull SCCTransferCreditLimitFundsRequest requestBody,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * The cancel time goes as text in the canceldatetime query of a DELETE; its format is left to
     * the caller and not checked here.
     */
    @DELETE("baasgateway/v1/api/{programCode}/scc/{account_identifier}/payments/autopay")
    Object cancelAutopay(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @Query("canceldatetime") @NotNull String cancelDateTime,
            @NotNull Continuation<? super Response<SccCancelResponse>> continuation
    );

    /**
     * Shares its URL with cancelAutopay; only the HTTP method, POST here and DELETE there,
     * separates the two calls.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/{account_identifier}/payments/autopay")
    Object setAutopay(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @Body @NotNull SccAutoPayRequest request,
            @NotNull Continuation<? super Response<SccAutoPayResponse>> continuation
    );

    /**
     * This path has no scc segment, so the account identifier follows the program code directly.
     */
    @POST("baasgateway/v1/api/{programCode}/{account_identifier}/payOffSCCPayment")
    Object payOffSccPayment(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @Body @NotNull PayOffSCCPaymentRequest request,
            @NotNull Continuation<? super Response<SccTransactionResult>> continuation
    );

    /**
     * Body type matches postFunding; only the creditline/increase path differs.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/creditline/increase")
    Object increaseCreditLine(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull SCCTransferCreditLimitFundsRequest requestBody,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * Mirrors increaseCreditLine with the decrease path and the same body type.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/creditline/decrease")
    Object decreaseCreditLine(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull SCCTransferCreditLimitFundsRequest requestBody,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @POST("baasgateway/v1/api/{programCode}/scc/{accountIdentifier}/consumerProfileAttachment")
    Object uploadConsumerProfileAttachment(
            @Path("programCode") @NotNull String programCode,
            @Path("accountIdentifier") @NotNull String accountIdentifier,
            @Body @NotNull SCRAUploadRequest metadata,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * The account identifier sits after the decrease segment, not right after scc as in most
     * per-account calls.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/creditline/decrease/{accountIdentifier}/eligibilities")
    Object getCreditLineDecreaseEligibilities(
            @Path("programCode") @NotNull String programCode,
            @Path("accountIdentifier") @NotNull String accountIdentifier,
            @NotNull Continuation<? super Response<CreditLimitDecreaseEligibilityResponse>> continuation
    );

    /**
     * Same account path as getUpcomingPayments without the upcomingpayments segment; the two
     * return different models.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/{account_identifier}/payments")
    Object getPayments(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @NotNull Continuation<? super Response<GetCreditPaymentsResponse>> continuation
    );

    @GET("baasgateway/v1/api/{programCode}/scc/{account_identifier}/payments/upcomingpayments")
    Object getUpcomingPayments(
            @Path("programCode") @NotNull String programCode,
            @Path("account_identifier") @NotNull String accountIdentifier,
            @NotNull Continuation<? super Response<GetBillSectionResponse>> continuation
    );

    /**
     * The only PUT here; its placeholder is scc_account_id, and the reply is a CreditLineRange
     * rather than Unit.
     */
    @PUT("baasgateway/v1/api/{programCode}/scc/{scc_account_id}/creditlinesource")
    Object updateCreditLineSource(
            @Path("programCode") @NotNull String programCode,
            @Path("scc_account_id") @NotNull String sccAccountId,
            @Body @NotNull SccCreditInfoRequest request,
            @NotNull Continuation<? super Response<CreditLineRange>> continuation
    );

    /**
     * Reads from the same account path that uploadConsumerProfileAttachment posts to, but under
     * consumerProfileExtension.
     */
    @GET("baasgateway/v1/api/{programCode}/scc/{accountIdentifier}/consumerProfileExtension")
    Object getConsumerProfileExtension(
            @Path("programCode") @NotNull String programCode,
            @Path("accountIdentifier") @NotNull String accountIdentifier,
            @NotNull Continuation<? super Response<SCRAConsumerProfileResponse>> continuation
    );
}
