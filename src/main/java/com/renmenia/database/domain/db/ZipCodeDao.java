/*
 * Declares two suspending lookups on the zip code table, one matching on zip and one on city, each
 * delivering a list of ZipCodeResponse suggestions through a coroutine continuation.
 */
package com.renmenia.database.domain.db;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import com.renmenia.database.domain.model.ZipCodeResponse;

public interface ZipCodeDao {

    Object searchByZip(@NotNull String query, @NotNull Continuation<? super List<ZipCodeResponse>> $completion);

    Object searchByCity(@NotNull String query, @NotNull Continuation<? super List<ZipCodeResponse>> $completion);
}
