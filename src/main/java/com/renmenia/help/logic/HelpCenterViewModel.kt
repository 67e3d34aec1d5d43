/*
 * Holds help-center screen state, opens a single FAQ answer as a topic page, logs analytics
 * events, and pages FAQ search results. searchResults is derived from searchQuery through
 * switchMap. Each new query value builds a fresh Pager whose source queries the help repository,
 * so results start flowing only once a value is set on searchQueryLiveData. helpCenterLiveData and
 * faqLiveData are exposed for observers but are not written in this file.
 */
package com.renmenia.help.logic

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse
import com.renmenia.commonapi.domain.repository.HelpRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.help.domain.model.FAQDataItem
import com.renmenia.help.domain.model.HelpNodeType
import com.renmenia.help.domain.usecase.GetFaqByFeatureNameUseCase
import com.renmenia.help.domain.usecase.HelpCenterUseCase
import com.renmenia.help.event.HelpEventAction
import com.renmenia.help.event.HelpEventLocation
import com.renmenia.help.event.HelpTileEvent
import com.renmenia.help.presentation.adapter.FaqSearchPagingSource
import com.renmenia.help.presentation.data.FaqSearchResultItem
import kotlinx.coroutines.flow.Flow

class HelpCenterViewModel(
    val helpCenterInfoUseCase: HelpCenterUseCase,
    val faqInfoUseCase: GetFaqByFeatureNameUseCase,
    private val helpRepository: HelpRepository,
) : BaseViewModel() {

    val helpCenterLiveData = MutableLiveData<UiState<Pair<HelpCenterResponse, FAQResponse>>>()
    val helpCenterData: LiveData<UiState<Pair<HelpCenterResponse, FAQResponse>>> = helpCenterLiveData

    val searchQueryLiveData = MutableLiveData<String>()
    val searchQuery: LiveData<String> = searchQueryLiveData

    val faqLiveData = MutableLiveData<UiState<FAQResponse>>()
    val faqData: LiveData<UiState<FAQResponse>> = faqLiveData

    /**
     * Wraps the bundle from buildArguments in a HelpRoute and navigates to it, passing null as the
     * first argument.
     */
    fun navigateToFaq(item: FaqSearchResultItem) {
        val arguments = buildArguments(item)
        val path = HelpRoute(arguments)
        ArouterNavigator.navigate(null, ArouterNavigator.build(path))
    }

    /**
     * Packs the search hit as a TOPIC-level node with an empty title and its single QA as the only
     * qaList entry, and sets the webview flag to true. A missing id becomes an empty string.
     * bundleOf throws for value types it cannot store, so FAQDataItem must stay Parcelable or
     * Serializable.
     */
    fun buildArguments(item: FaqSearchResultItem): Bundle = bundleOf(
        "faq_title" to item.title,
        "faq_data_item" to FAQDataItem(
            id = item.id.orEmpty(),
            title = "",
            qaList = mutableListOf(
                FAQDataItem.QAData(
                    question = item.question,
                    answer = item.answer,
                    videoUrl = item.videoUrl
                )
            ),
            nodeType = HelpNodeType.TOPIC
        ),
        "faq_show_webview" to true,
    )

    /**
     * The event type comes from the location. A null position leaves the "Position" field null.
     */
    fun logTileClick(helpCenterType: HelpEventLocation, position: Int?) {
        val event = HelpTileEvent().apply {
            type = helpCenterType.type
            this.position = position
        }
        trackEvent(event)
    }

    /**
     * Logs under the event name "Help_center", with the action's type as the value.
     */
    fun logHelpCenterEvent(helpCenterType: HelpEventAction) {
        logEvent("Help_center", helpCenterType.type)
    }

    /**
     * Pages hold 50 items. The next page loads when the list is within 25 items of its loaded end,
     * and with placeholders off the list size equals the items loaded so far. cachedIn keeps each
     * query's loaded pages in viewModelScope, and switchMap drops the previous query's Pager when
     * a new query arrives.
     */
    val searchResults: Flow<PagingData<FaqSearchResultItem>> = searchQuery
        .switchMap { query ->
            Pager(
                config = PagingConfig(
                    pageSize = 50,
                    prefetchDistance = 25,
                    enablePlaceholders = false
                ),
                pagingSourceFactory = { FaqSearchPagingSource(helpRepository, query) }
            ).liveData
                .cachedIn(viewModelScope)
        }
        .asFlow()
}
