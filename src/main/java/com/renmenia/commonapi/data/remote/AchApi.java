/*
 * Declares the Retrofit endpoints for ACH work against the gateway: checking eligibility, getting
 * a link token, linking external bank accounts, listing them and changing their status, looking up
 * a delivery date, and assessing, starting and cancelling transfers. Each method is a Kotlin
 * suspend function seen from Java, so its last parameter is the Continuation and the Object it
 * returns is either the result or the coroutine-suspended marker. Every path carries the program
 * code segment. Each reply comes wrapped in Retrofit's Response, so HTTP error statuses reach the
 * caller as values rather than exceptions.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.ach.AchAccountSelection;
import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse;
import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse;
import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse;
import com.renmenia.commonapi.domain.model.ach.AchTransferResponse;
import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse;
import com.renmenia.commonapi.domain.model.ach.GetLinkTokenResponse;
import com.renmenia.commonapi.domain.model.ach.LinkExternalBankAccountsResponse;
import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate;
import com.renmenia.commonapi.domain.model.ach.request.AchTransferAssessmentRequest;
import com.renmenia.commonapi.domain.model.ach.request.AchTransferCancelRequest;
import com.renmenia.commonapi.domain.model.ach.request.AchTransferRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AchApi {

    @GET("baasgateway/v1/api/{program_code}/ach/eligibility/check")
    Object checkEligibility(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<AchEligibilityResponse>> continuation
    );

    @GET("baasgateway/v1/api/{program_code}/ach/externalbankaccounts/linktoken")
    Object getLinkToken(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<GetLinkTokenResponse>> continuation
    );

    /**
     * The selected account is turned into the request body by the Retrofit instance's converter,
     * and the reply is decoded into LinkExternalBankAccountsResponse.
     */
    @POST("baasgateway/v1/api/{program_code}/ach/externalbankaccount")
    Object linkExternalBankAccount(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull AchAccountSelection accountSelection,
            @NotNull Continuation<? super Response<LinkExternalBankAccountsResponse>> continuation
    );

    /**
     * With Response<Unit> only the status matters, because any body is discarded; callers check
     * isSuccessful() to learn whether the status change was accepted.
     */
    @POST("baasgateway/v1/api/{program_code}/ach/updateexternalbankaccountstatus")
    Object updateExternalAccountStatus(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull AchBankAccountUpdate bankAccountUpdate,
            @NotNull Continuation<? super Response<Unit>> continuation
    );

    @GET("baasgateway/v1/api/{program_code}/ach/externalbankaccounts")
    Object getExternalBankAccounts(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<ExternalBankAccountsResponse>> continuation
    );

    @GET("baasgateway/v1/api/{program_code}/ach/deliverydate")
    Object getDeliveryDate(
            @Path("program_code") @NotNull String programCode,
            @Query("scheduledate") String scheduleDate,
            @Query("achdeliverytype") String achDeliveryType,
            @Query("achtransfertype") String achTransferType,
            @NotNull Continuation<? super Response<AchDeliveryDateResponse>> continuation
    );

    /**
     * Assessment and initiation post different request types to the sibling paths
     * transferassessment and transfer; nothing in this interface makes the first a precondition of
     * the second.
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transferassessment")
    Object assessTransfer(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull AchTransferAssessmentRequest request,
            @NotNull Continuation<? super Response<AchTransferAssessmentResponse>> continuation
    );

    @POST("baasgateway/v1/api/{program_code}/ach/transfer")
    Object initiateTransfer(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull AchTransferRequest request,
            @NotNull Continuation<? super Response<AchTransferResponse>> continuation
    );

    /**
     * Like the account-status update, cancelling returns Response<Unit>, so the outcome is read
     * from the status code alone.
     */
    @POST("baasgateway/v1/api/{program_code}/ach/transfer/cancel")
    Object cancelTransfer(
            @Path("program_code") @NotNull String programCode,
            @Body @NotNull AchTransferCancelRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation
    );
}
