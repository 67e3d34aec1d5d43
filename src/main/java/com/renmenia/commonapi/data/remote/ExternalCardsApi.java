/*
 * Declares suspend Retrofit calls that list, add, delete and transfer with linked external debit
 * cards. The list and delete paths put an api segment before {program_code}, and the add and
 * transfer paths do not, so each path must stay exactly as written.
 */
package com.renmenia.commonapi.data.remote;

import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse;
import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse;
import com.renmenia.commonapi.domain.model.externalcards.request.AddExternalCardsRequest;
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest;
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardsTransferRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExternalCardsApi {

    /**
     * accountIdentifier is a required query value, and Retrofit URL-encodes it.
     */
    @GET("baasgateway/v1/api/externalcards/api/{program_code}/externalcards")
    Object getExternalDebitCards(
        @Path("program_code") @NotNull String program_code,
        @Query("accountIdentifier") @NotNull String accountIdentifier,
        @NotNull Continuation<? super Response<GetExternalDebitCardsResponse>> continuation
    );

    /**
     * The new card's details go in the AddExternalCardsRequest body.
     */
    @POST("baasgateway/v1/api/externalcards/{program_code}/externalcards")
    Object addExternalCard(
        @Path("program_code") @NotNull String program_code,
        @Body @NotNull AddExternalCardsRequest body,
        @NotNull Continuation<? super Response<AddExternalCardsResponse>> continuation
    );

    @HTTP(path = "baasgateway/v1/api/externalcards/api/{program_code}/externalcards", method = "DELETE", hasBody = true)
    Object deleteExternalCard(
        @Path("program_code") @NotNull String program_code,
        @Body @NotNull ExternalCardIdentifierRequest body,
        @NotNull Continuation<? super Response<Unit>> continuation
    );

    /**
     * The response body is typed Object, so callers judge success from the Response status rather
     * than from a typed model.
     */
    @POST("baasgateway/v1/api/externalcards/{program_code}/transfer")
    Object transferExternalCard(
        @Path("program_code") @NotNull String program_code,
        @Body @NotNull ExternalCardsTransferRequest body,
        @NotNull Continuation<? super Response<Object>> continuation
    );
}
