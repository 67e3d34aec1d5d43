/*
 * Declares suspend Retrofit calls for eCash: one finds partner locations near a point and one
 * requests barcodes. Both sit under the ecash/{program_code} path.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.ecash.BarcodeRequest;
import com.renmenia.commonapi.domain.model.ecash.BarcodesResponse;
import com.renmenia.commonapi.domain.model.ecash.ECashPartnersResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ECashApi {

    /**
     * Sends the X-GD-APIVersion header with every call. Latitude, longitude and radius are
     * nullable strings, and Retrofit leaves out any query parameter passed as null, so a caller
     * can omit all three.
     */
    @GET("baasgateway/v1/api/ecash/{program_code}/ecashpartners")
    Object getECashPartners(
        @Header("X-GD-APIVersion") @NotNull String apiVersion,
        @Path("program_code") @NotNull String programCode,
        @Query("latitude") String latitude,
        @Query("longitude") String longitude,
        @Query("radius") String radius,
        @NotNull Continuation<? super Response<ECashPartnersResponse>> continuation
    );

    /**
     * The BarcodeRequest is serialized by the converter configured on the Retrofit instance.
     */
    @POST("baasgateway/v1/api/ecash/{program_code}/barcode")
    Object getBarcodes(
        @Path("program_code") @NotNull String programCode,
        @Body @NotNull BarcodeRequest requestBody,
        @NotNull Continuation<? super Response<BarcodesResponse>> continuation
    );
}
