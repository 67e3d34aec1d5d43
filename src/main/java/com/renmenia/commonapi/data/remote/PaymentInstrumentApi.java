/*
 * Declares suspend Retrofit calls across the card lifecycle: listing and tracking cards,
 * replacement eligibility and replacement, card options, virtual card details, PIN change, push
 * provisioning, token creation, activation and status updates. Retrofit binds @Path values by
 * name, not by position, so several methods list their parameters in a different order from their
 * path segments. Callers must follow the Java parameter order. An HTTP error status is returned as
 * an unsuccessful Response instead of being thrown.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOptionsResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardsResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CreatePushProvisionRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.CreateTokenIdRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentCard;
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.TokenStatusResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.TrackCardResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.VirtualCardInfoResponse;
import com.renmenia.commonapi.domain.model.common.CommonApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentInstrumentApi {

    /**
     * Lists cards from the profile/paymentinstruments/tracking path, with the program code as the
     * only input.
     */
    @GET("baasgateway/v1/api/{programCode}/profile/paymentinstruments/tracking")
    Object getCards(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<CardsResponse>> continuation
    );

    /**
     * replaceReason is required and is URL-encoded into the query.
     */
    @GET("baasgateway/v1/api/{programCode}/paymentinstrument/replaceCardEligibility")
    Object getCardReplacementEligibility(
        @Path("programCode") @NotNull String programCode,
        @Query("replaceReason") @NotNull String replaceReason,
        @NotNull Continuation<? super Response<CardReplacementEligibilityResponse>> continuation
    );

    /**
     * accountId comes first in the signature but fills the second path segment. Both parameters
     * are Strings, so swapped arguments at a call site would still compile.
     */
    @POST("baasgateway/v1/api/{programCode}/paymentinstrument/{accountIdentifier}/replace")
    Object replaceCard(
        @Path("accountIdentifier") @NotNull String accountId,
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull CardReplacementRequest body,
        @NotNull Continuation<? super Response<CommonApiResponse>> continuation
    );

    /**
     * Takes only the program code.
     */
    @GET("baasgateway/v1/api/{programCode}/paymentinstrument/cardoptions")
    Object getCardOptions(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<CardOptionsResponse>> continuation
    );

    @GET("baasgateway/v1/api/{programCode}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}?extend=privatePaymentInstrumentData")
    Object getVirtualCardInfo(
        @Path("programCode") @NotNull String programCode,
        @Path("accountIdentifier") @NotNull String accountIdentifier,
        @Path("paymentInstrumentIdentifier") @NotNull String paymentInstrumentIdentifier,
        @NotNull Continuation<? super Response<VirtualCardInfoResponse>> continuation
    );

    /**
     * Program, account and instrument are identified by three path values, and the new PIN travels
     * in the ChangePINRequest body.
     */
    @POST("baasgateway/v1/api/{programCode}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/atmpin")
    Object changePin(
        @Path("programCode") @NotNull String programCode,
        @Path("accountIdentifier") @NotNull String accountIdentifier,
        @Path("paymentInstrumentIdentifier") @NotNull String paymentInstrumentIdentifier,
        @Body @NotNull ChangePINRequest body,
        @NotNull Continuation<? super Response<ChangePINResponse>> continuation
    );

    /**
     * Returns every instrument for the account, using the same response type that
     * updatePaymentInstrumentStatus reads.
     */
    @GET("baasgateway/v1/api/{programCode}/paymentinstrument/{accountIdentifier}/all")
    Object getPaymentInstruments(
        @Path("programCode") @NotNull String programCode,
        @Path("accountIdentifier") @NotNull String accountId,
        @NotNull Continuation<? super Response<PaymentInstrumentResponse>> continuation
    );

    @POST("baasgateway/v1/api/{programCode}/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/mailtrackingstatus")
    Object getTrackingStatus(
        @Path("accountIdentifier") @NotNull String accountIdentifier,
        @Path("paymentInstrumentIdentifier") @NotNull String paymentInstrumentIdentifier,
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<TrackCardResponse>> continuation
    );

    /**
     * The path has a fixed google segment, and the provisioning data comes back as a PaymentCard.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/{accountIdentifier}/google/pushprovisiondata")
    Object createPushProvision(
        @Path("program_code") @NotNull String programCode,
        @Path("accountIdentifier") @NotNull String accountIdentifier,
        @Body @NotNull CreatePushProvisionRequest body,
        @NotNull Continuation<? super Response<PaymentCard>> continuation
    );

    /**
     * The placeholder here is program_code, unlike the programCode used by most methods in this
     * interface.
     */
    @POST("baasgateway/v1/api/{program_code}/paymentinstrument/createtokenid")
    Object createTokenId(
        @Path("program_code") @NotNull String programCode,
        @Body @NotNull CreateTokenIdRequest body,
        @NotNull Continuation<? super Response<TokenStatusResponse>> continuation
    );

    /**
     * The path order is program, accountType, account, but the signature takes account,
     * accountType, program. All three are Strings, so a misordered call still compiles.
     */
    @POST("baasgateway/v1/api/{programCode}/paymentinstrument/{accountType}/{accountIdentifier}/activatecard")
    Object activateCard(
        @Path("accountIdentifier") @NotNull String accountIdentifier,
        @Path("accountType") @NotNull String accountType,
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull ActivateCardRequest body,
        @NotNull Continuation<? super Response<ActivateCardResponse>> continuation
    );

    /**
     * Returns PaymentInstrumentResponse, the same model that getPaymentInstruments reads.
     */
    @POST("baasgateway/v1/api/{programCode}/paymentinstrument/{accountIdentifier}/updatepaymentinstrumentstatus")
    Object updatePaymentInstrumentStatus(
        @Path("programCode") @NotNull String programCode,
        @Path("accountIdentifier") @NotNull String accountIdentifier,
        @Body @NotNull PaymentInstrumentRequest body,
        @NotNull Continuation<? super Response<PaymentInstrumentResponse>> continuation
    );
}
