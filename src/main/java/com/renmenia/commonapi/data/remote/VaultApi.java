/*
 * Declares Retrofit endpoints for vaults under a program code: creating, listing, editing and
 * deleting vaults, and updating a goal. Each method is a Kotlin suspend function with a trailing
 * Continuation. Every call except create and list returns Response<Unit>, so its outcome is the
 * status code alone.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.vault.request.AddVaultRequest;
import com.renmenia.commonapi.domain.model.vault.request.UpdateVaultGoalRequest;
import com.renmenia.commonapi.domain.model.vault.request.EditVaultRequest;
import com.renmenia.commonapi.domain.model.vault.response.AddVaultResponse;
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface VaultApi {

    @POST("baasgateway/v1/api/{programCode}/vaults")
    Object createVault(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull AddVaultRequest request,
            @NotNull Continuation<? super Response<AddVaultResponse>> continuation);

    @GET("baasgateway/v1/api/{programCode}/vaults")
    Object getVaults(
            @Path("programCode") @NotNull String programCode,
            @NotNull Continuation<? super Response<VaultsResponse>> continuation);

    /**
     * vaultIdentifier is marked encoded in both updateVault and deleteVault, so it is placed into
     * the path exactly as given; the caller must percent-encode an identifier that holds a space
     * or a slash.
     */
    @PUT("baasgateway/v1/api/{programCode}/vaults/{vaultIdentifier}")
    Object updateVault(
            @Path("programCode") @NotNull String programCode,
            @Path(value = "vaultIdentifier", encoded = true) @NotNull String vaultIdentifier,
            @Body @NotNull EditVaultRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation);

    /**
     * Goal is a literal path segment in the place where updateVault puts an identifier, so a vault
     * identifier of Goal would form the same URL as this call.
     */
    @PUT("baasgateway/v1/api/{programCode}/vaults/Goal")
    Object updateGoal(
            @Path("programCode") @NotNull String programCode,
            @Body @NotNull UpdateVaultGoalRequest request,
            @NotNull Continuation<? super Response<Unit>> continuation);

    @DELETE("baasgateway/v1/api/{programCode}/vaults/{vaultIdentifier}")
    Object deleteVault(
            @Path("programCode") @NotNull String programCode,
            @Path(value = "vaultIdentifier", encoded = true) @NotNull String vaultIdentifier,
            @NotNull Continuation<? super Response<Unit>> continuation
    );
}
