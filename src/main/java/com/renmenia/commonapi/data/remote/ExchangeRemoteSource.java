/*
 * Declares suspend Retrofit calls for FAQ and help-center content: paged text search, FAQ lists,
 * categories and help-center info. Each call is scoped by a program code path segment.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.faq.FAQCategoriesResponse;
import com.renmenia.commonapi.domain.model.faq.FAQResponse;
import com.renmenia.commonapi.domain.model.faq.FAQSearchResponse;
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExchangeRemoteSource {

    /**
     * page and size are primitive ints, so both are always sent. Query order follows parameter
     * order, so page 2 and size 20 produce ?text=...&page=2&size=20, with the text value
     * URL-encoded.
     */
    @GET("baasgateway/v1/api/{programCode}/faq/search")
    Object searchFaq(
        @Path("programCode") @NotNull String programCode,
        @Query("text") @NotNull String text,
        @Query("page") int page,
        @Query("size") int size,
        @NotNull Continuation<? super Response<FAQSearchResponse>> continuation
    );

    /**
     * Shares its path with getFaqListByFeatureName, but this method filters with the query key
     * feature.
     */
    @GET("baasgateway/v1/api/{programCode}/faq/getfaqlist")
    Object getFaqList(
        @Path("programCode") @NotNull String programCode,
        @Query("feature") @NotNull String feature,
        @NotNull Continuation<? super Response<FAQResponse>> continuation
    );

    @GET("baasgateway/v1/api/{programCode}/faq/gethelpcenterinfo")
    Object getHelpCenterInfo(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<HelpCenterResponse>> continuation
    );

    @GET("baasgateway/v1/api/{programCode}/faq/getfaqcategory")
    Object getFaqCategories(
        @Path("programCode") @NotNull String programCode,
        @NotNull Continuation<? super Response<FAQCategoriesResponse>> continuation
    );

    /**
     * Uses the same endpoint as getFaqList, but the filter goes under the key featurename, so the
     * two methods are not interchangeable.
     */
    @GET("baasgateway/v1/api/{programCode}/faq/getfaqlist")
    Object getFaqListByFeatureName(
        @Path("programCode") @NotNull String programCode,
        @Query("featurename") @NotNull String featureName,
        @NotNull Continuation<? super Response<FAQResponse>> continuation
    );
}
