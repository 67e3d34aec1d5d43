/*
 * Declares transfer calls as Kotlin suspend functions: a fee lookup keyed by TransactionCode, a
 * quote from an assessment request, and submission of a transfer request.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.transfer.request.TransactionCode;
import com.renmenia.commonapi.domain.model.transfer.request.TransferAssessmentRequest;
import com.renmenia.commonapi.domain.model.transfer.request.TransferRequest;
import com.renmenia.commonapi.domain.model.transfer.response.TransferAssessmentResponse;
import com.renmenia.commonapi.domain.model.transfer.response.TransferFeeInfoResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TransferRepository {
    /**
     * Takes the enum constant itself; its integer, such as 8 for WireOut, is available through
     * getType.
     */
    Object getTransferFee(@NotNull TransactionCode cardCode, @NotNull Continuation<? super ApiResult<TransferFeeInfoResponse>> continuation);

    Object getTransferQuote(@NotNull TransferAssessmentRequest request, @NotNull Continuation<? super ApiResult<TransferAssessmentResponse>> continuation);

    /**
     * The result is typed ApiResult<Object>, so success carries no declared body type and callers
     * must cast whatever arrives.
     */
    Object submitTransfer(@NotNull TransferRequest request, @NotNull Continuation<? super ApiResult<Object>> continuation);
}
