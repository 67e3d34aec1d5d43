/*
 * Declares a single Kotlin suspend call that takes no input and yields the
 * SDKConfigurationResponse wrapped in ApiResult.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.configuration.SDKConfigurationResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationRepository {
    Object getConfiguration(@NotNull Continuation<? super ApiResult<SDKConfigurationResponse>> continuation);
}
