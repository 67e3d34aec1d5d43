/*
 * Loads FAQ search results for one fixed query, page by page, for the Paging library, asking the
 * repository for 50 results per page starting at page 1. Each FAQItem is mapped to a
 * FaqSearchResultItem, with fallbacks for missing fields. Paging only moves forward, and prevKey
 * is always null. IO, HTTP and API exceptions become LoadResult.Error, so the pager can show an
 * error and retry; any other exception propagates.
 */
package com.renmenia.help.presentation.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.renmenia.commonapi.domain.model.faq.FAQItem
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.data.remote.ApiException
import com.renmenia.help.presentation.data.FaqSearchResultItem
import retrofit2.HttpException
import java.io.IOException

class FAQSearchResultPagingSource(
    private val helpRepository: HelpRepository, private val searchText: String
) : PagingSource<Int, FaqSearchResultItem>() {
    private val pageSize = 50
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FaqSearchResultItem> {
        // The first load has no key, so it starts at page 1.
        val currentPage = params.key ?: 1
        return try {
            val response = helpRepository.searchFaqs(searchText, currentPage, pageSize)
            // A failed response is rethrown by getOrThrow and turned into an error by the catches
            // below. A null results list maps to an empty page, which also ends paging.
            val list = mapToItems(response.getOrThrow().results)
            // A page shorter than pageSize is the last one
            val nextKey = if (list.size != pageSize) null else currentPage + 1
            // For example, page 3 returning 50 items gives nextKey 4, and page 4 returning 12
            // gives null. A last page that is exactly full costs one more request, which comes
            // back empty.
            LoadResult.Page(
                data = list, prevKey = null, nextKey = nextKey
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: ApiException) {
            LoadResult.Error(exception)
        }
    }

    /**
     * The title falls back from the item's own title to its topic, sub-category and category
     * titles, then to an empty string. The question falls back to the title and can still be null.
     * A missing id becomes an empty string.
     */
    private fun mapToItems(list: List<FAQItem>?): List<FaqSearchResultItem> {
        val items = mutableListOf<FaqSearchResultItem>()
        list?.forEach { faqItem ->
            items.add(
                FaqSearchResultItem(
                    id = faqItem.id ?: "",
                    title = faqItem.title ?: faqItem.topic?.title ?: faqItem.subCategory?.title
                    ?: faqItem.category?.title ?: "",
                    question = faqItem.question ?: faqItem.title,
                    answer = faqItem.answer,
                    type = faqItem.type,
                    videoUrl = faqItem.videoUrl
                )
            )
        }
        return items
    }

    override fun getRefreshKey(state: PagingState<Int, FaqSearchResultItem>): Int? {
        // Null means a refresh has no key, so load restarts from page 1 rather than near the
        // current scroll position.
        return null
    }
}
