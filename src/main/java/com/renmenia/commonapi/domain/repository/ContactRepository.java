/*
 * Declares contact verification calls. Three are Kotlin suspend functions taking a trailing
 * Continuation, while buildVerificationUrl is an ordinary call that returns a String at once.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.auth.request.SendCodeRequest;
import com.renmenia.commonapi.domain.model.auth.request.VerifyCodeRequest;
import com.renmenia.commonapi.domain.model.auth.response.SendCodeResponse;
import com.renmenia.commonapi.domain.model.auth.response.VerifyCodeResponse;
import com.renmenia.commonapi.domain.model.contact.AddressVerificationResult;
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ContactRepository {

    // --- CONTACT VERIFICATION ---

    Object addContact(@NotNull VerifyAddressRequest request, @NotNull Continuation<? super ApiResult<AddressVerificationResult>> continuation);

    /**
     * This method needs no Continuation, so it can run outside a coroutine. It takes the same
     * SendCodeRequest type as sendVerificationCode, so one request object can feed both.
     */
    String buildVerificationUrl(@NotNull SendCodeRequest request);

    Object sendVerificationCode(@NotNull SendCodeRequest request, @NotNull Continuation<? super ApiResult<SendCodeResponse>> continuation);

    /**
     * Completes the exchange begun by sendVerificationCode, taking the code in a
     * VerifyCodeRequest.
     */
    Object updateContactInfo(@NotNull VerifyCodeRequest request, @NotNull Continuation<? super ApiResult<VerifyCodeResponse>> continuation);
}
