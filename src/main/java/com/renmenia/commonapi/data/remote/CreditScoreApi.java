/*
 * Declares one Retrofit suspend endpoint that searches credit scores for an account by posting a
 * search request to a path built from the program code and the account identifier.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreSearchRequest;
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreditScoreApi {

    /**
     * Retrofit URL-encodes both path values, and the search criteria travel in the body rather
     * than the query.
     */
    @POST("baasgateway/v1/api/{programCode}/scc/{accountIdentifier}/creditscores/search")
    Object searchCreditScores(
            @Path("programCode") @NotNull String programCode,
            @Path("accountIdentifier") @NotNull String accountIdentifier,
            @Body @NotNull CreditScoreSearchRequest searchCreditScoresRequest,
            @NotNull Continuation<? super Response<CreditScoreResponse>> continuation);
}
