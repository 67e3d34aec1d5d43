/*
 * Declares one suspend Retrofit call that searches locations by type, with optional filters for
 * partner, coordinates, city, postal code and offset.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.location.LocationsResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoanRemoteSource {

    /**
     * Only locationType is required, and Retrofit leaves out each nullable filter passed as null.
     * Doubles are sent through toString, so an offset of 20 becomes offset=20.0.
     */
    @GET("baasgateway/v1/api/{programCode}/locationsfsc")
    Object getLocations(
        @Path("programCode") @NotNull String programCode,
        @Query("partnername") String partnerName,
        @Query("locationtype") @NotNull String locationType,
        @Query("latitude") Double latitude,
        @Query("longitude") Double longitude,
        @Query("city") String city,
        @Query("postalCode") String postalCode,
        @Query("offset") Double offset,
        @NotNull Continuation<? super Response<LocationsResponse>> continuation
    );
}
