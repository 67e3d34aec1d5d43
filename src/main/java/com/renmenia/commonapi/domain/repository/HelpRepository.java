package com.renmenia.commonapi.domain.repository;

import com.renmenia.commonapi.domain.model.faq.FAQCategoriesResponse;
import com.renmenia.commonapi.domain.model.faq.FAQResponse;
import com.renmenia.commonapi.domain.model.faq.FAQSearchResponse;
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse;
import com.renmenia.core.data.remote.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * FAQ repository interface for frequently asked questions functionality
 */
public interface HelpRepository {

    /**
     * Get FAQ article by slug
     */
    Object getFaqArticle(
            @NotNull String slug,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FAQResponse>> continuation);

    /**
     * Search FAQ articles
     *
     * @param query Search query
     * @param page Page number for pagination
     * @param itemsPerPage Number of items per page
     */
    Object searchFaqs(
            @NotNull String query,
            int page,
            int itemsPerPage,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FAQSearchResponse>> continuation);

    /**
     * Get FAQ categories
     */
    Object getFaqCategories(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<HelpCenterResponse>> continuation);

    /**
     * Get FAQ topic details
     */
    Object getFaqTopic(
            @NotNull String articleId,
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FAQResponse>> continuation);

    /**
     * Get FAQ summary
     */
    Object getFaqSummary(
            @NotNull kotlin.coroutines.Continuation<? super ApiResult<FAQCategoriesResponse>> continuation);
}
