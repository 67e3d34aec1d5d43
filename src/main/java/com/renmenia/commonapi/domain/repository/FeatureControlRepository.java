package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesEligibilityResponse;
import com.renmenia.commonapi.domain.model.featurecontrol.LibraryFeaturesResponse;
import com.renmenia.core.data.remote.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * Feature control repository interface
 */
public interface FeatureControlRepository {

    /**
     * Get library features eligibility
     */
    Object getFeatureControl(
            @NotNull String letterId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<LibraryFeaturesEligibilityResponse>> continuation);
    
    /**
     * Get library feature status
     */
    Object getFeatureControlStatus(
            @NotNull String featureId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<LibraryFeaturesResponse>> continuation);
}
