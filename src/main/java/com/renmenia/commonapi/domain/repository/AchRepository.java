/*
 * Declares bank-account and ACH transfer operations as Kotlin suspend functions seen from Java.
 * Each takes a trailing Continuation and returns Object, which is either the finished ApiResult or
 * the coroutine suspension marker; in the second case the result later reaches the continuation.
 * Each typed response is wrapped in ApiResult, and the delete and update calls are typed Unit, so
 * their success carries no body.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.ach.AchAccountSelection;
import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse;
import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse;
import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse;
import com.renmenia.commonapi.domain.model.ach.AchTransferResponse;
import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse;
import com.renmenia.commonapi.domain.model.ach.GetLinkTokenResponse;
import com.renmenia.commonapi.domain.model.ach.LinkExternalBankAccountsResponse;
import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate;
import com.renmenia.commonapi.domain.model.ach.request.AchDeliveryDateRequest;
import com.renmenia.commonapi.domain.model.ach.request.AchTransferAssessmentRequest;
import com.renmenia.commonapi.domain.model.ach.request.AchTransferRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface AchRepository {
    Object addBankAccount(@NotNull AchDeliveryDateRequest request, @NotNull Continuation<? super ApiResult<AchDeliveryDateResponse>> continuation);

    /**
     * The account is identified only by its reference id string, and Unit means the caller learns
     * nothing beyond whether the ApiResult succeeded.
     */
    Object deleteBankAccount(@NotNull String bankAccountReferenceId, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    /**
     * This method takes no input besides the Continuation, so whatever scopes the lookup is left
     * to the implementation; getAchLimits and getAchStatus work the same way.
     */
    Object getBankAccounts(@NotNull Continuation<? super ApiResult<AchEligibilityResponse>> continuation);

    Object verifyBankAccount(@NotNull AchTransferAssessmentRequest request, @NotNull Continuation<? super ApiResult<AchTransferAssessmentResponse>> continuation);

    Object getAchLimits(@NotNull Continuation<? super ApiResult<GetLinkTokenResponse>> continuation);

    Object getAchStatus(@NotNull Continuation<? super ApiResult<ExternalBankAccountsResponse>> continuation);

    /**
     * Sends the whole AchBankAccountUpdate object rather than an id plus fields, and success
     * carries only Unit.
     */
    Object updateBankAccount(@NotNull AchBankAccountUpdate achBankAccountUpdate, @NotNull Continuation<? super ApiResult<Unit>> continuation);

    Object linkExternalBankAccounts(@NotNull AchAccountSelection request, @NotNull Continuation<? super ApiResult<LinkExternalBankAccountsResponse>> continuation);

    Object initiateAchTransfer(@NotNull AchTransferRequest request, @NotNull Continuation<? super ApiResult<AchTransferResponse>> continuation);
}
