/*
 * Declares suspend Retrofit calls that check overdraft eligibility and sign the account up for or
 * out of overdraft. Sign-up and sign-out send the same request model and return CommonApiResponse.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.account.OverdraftEligibilityResponse;
import com.renmenia.commonapi.domain.model.common.CommonApiResponse;
import com.renmenia.commonapi.domain.model.overdraft.ModifyOverdraftSettingRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OverdraftApi {

    /**
     * The eligibility path sits under account/overdraft, unlike the sign-up and sign-out paths.
     */
    @GET("baasgateway/v1/api/{programCode}/account/overdraft/eligibility")
    Object getOverdraftEligibility(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<OverdraftEligibilityResponse>> continuation
    );

    @PUT("baasgateway/v1/api/{program_code}/overdraft/signout")
    Object signOutOverdraft(
        @Path("program_code") @NotNull String program_code,
        @Body @NotNull ModifyOverdraftSettingRequest body,
        @NotNull Continuation<? super Response<CommonApiResponse>> continuation
    );

    /**
     * Sends the same ModifyOverdraftSettingRequest body shape as signOutOverdraft.
     */
    @PUT("baasgateway/v1/api/{programCode}/overdraft/signup")
    Object signUpOverdraft(
        @Path("programCode") @NotNull String programCode,
        @Body @NotNull ModifyOverdraftSettingRequest body,
        @NotNull Continuation<? super Response<CommonApiResponse>> continuation
    );
}
