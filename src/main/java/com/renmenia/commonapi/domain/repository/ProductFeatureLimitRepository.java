package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.productfeaturelimit.ProductFeatureLimitsResponse;
import com.renmenia.core.data.remote.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * Product feature limit repository interface for account feature limits functionality
 */
public interface ProductFeatureLimitRepository {

    /**
     * Get product feature limits
     */
    Object getProductFeatureLimits(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<ProductFeatureLimitsResponse>> continuation);
}
