/*
 * Declares two Retrofit suspend endpoints that fetch care and dispute contact details for a
 * program code from the companydata paths, each reply wrapped in Response.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CompanyDataApi {

    /**
     * This path differs from getDisputeContact's only in its last segment, carecontact instead of
     * disputecontact.
     */
    @GET("baasgateway/v1/api/{program_code}/companydata/carecontact")
    Object getCareContact(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<ContactUsResponse>> continuation
    );

    /**
     * Both contact endpoints decode into ContactUsResponse, so changing that type affects care
     * and dispute contacts together.
     */
    @GET("baasgateway/v1/api/{program_code}/companydata/disputecontact")
    Object getDisputeContact(
            @Path("program_code") @NotNull String programCode,
            @NotNull Continuation<? super Response<ContactUsResponse>> continuation
    );
}
