/*
 * Declares two Kotlin suspend fetches that take no input and both yield a ContactUsResponse in
 * ApiResult, so callers cannot tell their results apart by type.
 */
package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.faq.ContactUsResponse;
import com.renmenia.core.data.remote.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FaqRepository {
    Object getFaqCategories(@NotNull Continuation<? super ApiResult<ContactUsResponse>> continuation);

    Object getFaqs(@NotNull Continuation<? super ApiResult<ContactUsResponse>> continuation);
}
