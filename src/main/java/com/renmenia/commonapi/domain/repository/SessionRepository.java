/*
 * Declares three Kotlin suspend calls: one sends an UpdatePhoneRequest, one takes no input, and
 * one is keyed by a gateway id string, with each result wrapped in ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.auth.request.UpdatePhoneRequest;
import com.renmenia.commonapi.domain.model.auth.response.UpdatePhoneResponse;
import com.renmenia.commonapi.domain.model.gateway.ChangeEmailResponse;
import com.renmenia.commonapi.domain.model.usermanagement.ReferFriendContentResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SessionRepository {
    Object createSession(@NotNull UpdatePhoneRequest updatePhoneRequest, @NotNull Continuation<? super ApiResult<UpdatePhoneResponse>> continuation);

    /**
     * This call takes no input, so the implementation alone decides which user counts as current.
     */
    Object getCurrentUser(@NotNull Continuation<? super ApiResult<ReferFriendContentResponse>> continuation);

    /**
     * gatewayId is marked non-null, and the reply is typed ChangeEmailResponse from the gateway
     * model package.
     */
    Object getGateway(@NotNull String gatewayId, @NotNull Continuation<? super ApiResult<ChangeEmailResponse>> continuation);
}
