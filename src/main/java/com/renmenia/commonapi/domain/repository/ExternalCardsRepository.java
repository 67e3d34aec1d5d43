package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse;
import com.renmenia.commonapi.domain.model.externalcards.GetExternalDebitCardsResponse;
import com.renmenia.commonapi.domain.model.externalcards.request.AddExternalCardsRequest;
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardIdentifierRequest;
import com.renmenia.commonapi.domain.model.externalcards.request.ExternalCardsTransferRequest;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * External cards repository interface
 */
public interface ExternalCardsRepository {

    /**
     * Add external card
     */
    Object addExternalCard(
            @NotNull ExternalCardsTransferRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<Object>> continuation);

    /**
     * Get external card details
     */
    Object getExternalCard(
            @NotNull String accountIdentifier,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<GetExternalDebitCardsResponse>> continuation);

    /**
     * Delete external card
     */
    Object deleteExternalCard(
            @NotNull ExternalCardIdentifierRequest params,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<Unit>> continuation);

    /**
     * Update external card
     */
    Object updateExternalCard(
            @NotNull AddExternalCardsRequest updateParams,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<AddExternalCardsResponse>> continuation);
}
