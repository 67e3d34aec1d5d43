/*
 * Drives the inbox list screen. Selecting a category refreshes the unread count and posts the
 * category to a LiveData, which builds a new paged message stream for it. Marking a message read
 * calls the repository, and a failure reports the message key back through markReadSuccess. Each
 * public pair, such as unreadCountResultLiveData and unreadCountResult, names one object under two
 * properties.
 */
package com.renmenia.inbox.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.renmenia.commonapi.domain.model.notification.InboxMessage
import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.commonapi.domain.usecase.CustomerNotificationUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.flow.Flow

class InboxViewModel(
    val customerNotificationRepository: NotificationRepository,
    val getInboxUnreadCountUseCase: CustomerNotificationUseCase,
) : BaseViewModel() {

    /**
     * Its only posts come from the success path in selectCategory, wrapped as
     * UiState.SuccessState.
     */
    val unreadCountResultLiveData = SingleLiveEvent<UiState<Int>>()
    val unreadCountResult = unreadCountResultLiveData
    val markReadSuccessLiveData = SingleLiveEvent<Int>()
    val markReadSuccess = markReadSuccessLiveData
    val selectedCategoryLiveData = MutableLiveData<Int>()
    val selectedCategory = selectedCategoryLiveData

    /**
     * No page stream exists until selectedCategory first gets a value. Every posted value, even a
     * repeat of the same category, builds a new Pager, and the flow switches to it. Pages hold 50
     * items, and the next load starts once reading comes within 25 items of the loaded end.
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector reuses them.
     */
    val inboxMessages: Flow<PagingData<InboxMessage>> = selectedCategory
        .switchMap { category ->
            Pager(
                config = PagingConfig(
                    pageSize = 50,
                    prefetchDistance = 25
                ),
                pagingSourceFactory = {
                    InboxMessagePagingSource(customerNotificationRepository, category)
                }
            ).liveData.cachedIn(viewModelScope)
        }.asFlow()


    fun selectCategory(category: Int) {
        launchCoroutine({ getInboxUnreadCountUseCase() }, onSuccess = { unreadCount ->
            unreadCountResultLiveData.postValue(UiState.SuccessState(unreadCount))
        })
        // postValue delivers later on the main thread, so several quick calls may deliver only the
        // last category.
        selectedCategoryLiveData.postValue(category)
    }

    /** Marks one message read on the server; a refusal posts its key to markReadSuccess (the page puts it back unread). */
    fun markAsRead(messageKey: Int) {
        // The repository call is typed Any?, so its result is cast to ApiResult<Any>. The handler
        // receives the message key as its id.
        @Suppress("UNCHECKED_CAST")
        launchCoroutine({ markAsReadContinuation(this@InboxViewModel, messageKey) as ApiResult<Any> },
            onSuccess = {}, onError = UnreadCountErrorHandler(this, messageKey))
    }

}
