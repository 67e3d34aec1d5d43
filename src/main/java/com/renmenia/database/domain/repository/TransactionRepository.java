/*
 * Declares one suspending query, in Kotlin coroutine calling form, that yields the ZipCodeResponse
 * list for one zip code.
 */
package com.renmenia.database.domain.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import com.renmenia.database.domain.model.ZipCodeResponse;

public interface TransactionRepository {

    Object query(@NotNull String zipCode, @NotNull Continuation<? super List<ZipCodeResponse>> continuation);
}
