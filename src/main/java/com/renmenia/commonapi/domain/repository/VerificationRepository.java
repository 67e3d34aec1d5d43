package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleRequest;
import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse;
import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationRequest;
import com.renmenia.commonapi.domain.model.verification.request.SubmitIDVerificationDalratixRequest;
import com.renmenia.commonapi.domain.model.verification.response.VerificationResponse;
import com.renmenia.core.data.remote.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * Verification repository interface for identity verification operations
 */
public interface VerificationRepository {

    /**
     * Enroll in DDA Low Hurdle program
     */
    Object enroll(
            @NotNull ActivateDDALowHurdleRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<ActivateDDALowHurdleResponse>> continuation);

    /**
     * Submit ID verification information
     */
    Object submitVerification(
            @NotNull SubmitIDVerificationRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<VerificationResponse>> continuation);

    /**
     * Upload document for verification
     */
    Object uploadVerificationDocument(
            @NotNull okhttp3.RequestBody file,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<VerificationResponse>> continuation);

    /**
     * Submit ID verification via Dalratix
     */
    Object checkVerification(
            @NotNull SubmitIDVerificationDalratixRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<VerificationResponse>> continuation);
}
