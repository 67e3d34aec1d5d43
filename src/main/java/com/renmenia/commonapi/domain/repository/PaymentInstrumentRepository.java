package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOptionsResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.CardsResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentCard;
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentRequest;
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.TokenStatusResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.TrackCardResponse;
import com.renmenia.commonapi.domain.model.paymentinstrument.VirtualCardInfoResponse;
import com.renmenia.commonapi.domain.model.common.CommonApiResponse;
import com.renmenia.core.data.remote.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * Payment instrument repository interface for card and payment management
 */
public interface PaymentInstrumentRepository {

    /**
     * Add a new payment instrument
     */
    Object addPaymentInstrument(
            @NotNull String accountId,
            @NotNull PaymentInstrumentRequest paymentData,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<PaymentInstrumentResponse>> continuation);

    /**
     * Create token for payment instrument
     */
    Object createPaymentToken(
            @NotNull String accountId,
            @NotNull String paymentInstrumentId,
            String tokenData,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<TokenStatusResponse>> continuation);

    /**
     * Link a payment instrument
     */
    Object linkPaymentInstrument(
            @NotNull String accountId,
            @NotNull String paymentInstrumentId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<TrackCardResponse>> continuation);

    /**
     * Get payment instrument details
     */
    Object getPaymentInstrument(
            @NotNull String paymentInstrumentId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<CardReplacementEligibilityResponse>> continuation);

    /**
     * List payment instruments
     */
    Object listPaymentInstruments(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<CardOptionsResponse>> continuation);

    /**
     * Remove a payment instrument
     */
    Object removePaymentInstrument(
            @NotNull String paymentInstrumentId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<PaymentInstrumentResponse>> continuation);

    /**
     * Get payment instrument options
     */
    Object getPaymentInstrumentOptions(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<CardsResponse>> continuation);

    /**
     * Update payment instrument
     */
    Object updatePaymentInstrument(
            @NotNull String accountId,
            @NotNull String paymentInstrumentId,
            @NotNull String updateData,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<PaymentCard>> continuation);

    /**
     * Verify payment instrument
     */
    Object verifyPaymentInstrument(
            @NotNull String accountId,
            @NotNull String paymentInstrumentId,
            @NotNull ActivateCardRequest verificationData,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<ActivateCardResponse>> continuation);

    /**
     * Get payment instrument balance
     */
    Object getPaymentInstrumentBalance(
            @NotNull String accountId,
            @NotNull String paymentInstrumentId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<VirtualCardInfoResponse>> continuation);

    /**
     * Set payment instrument as default
     */
    Object setPaymentInstrumentDefault(
            @NotNull String paymentInstrumentId,
            @NotNull CardReplacementRequest defaultData,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<CommonApiResponse>> continuation);

    /**
     * Transfer funds between payment instruments
     */
    Object transferFunds(
            @NotNull String accountId,
            @NotNull String fromPaymentInstrumentId,
            @NotNull ChangePINRequest transferData,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<ChangePINResponse>> continuation);
}
