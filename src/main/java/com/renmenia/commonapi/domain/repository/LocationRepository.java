/*
 * Declares one Kotlin suspend call that sends a LocationsRequest and yields a LocationsResponse
 * wrapped in ApiResult. Its Continuation comes last, following the coroutine convention.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.location.LocationsRequest;
import com.renmenia.commonapi.domain.model.location.LocationsResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface LocationRepository {

    Object getNearbyLocations(@NotNull LocationsRequest locationsRequest, @NotNull Continuation<? super ApiResult<LocationsResponse>> continuation);
}
