/*
 * Serves one customer's inbox messages to the Paging library in fixed pages of 50, starting from
 * page 0. Pages only go forward. A refresh always restarts from the first page. I/O, HTTP and API
 * failures come back as error results instead of being thrown, so the pager can show or retry
 * them.
 */
package com.renmenia.inbox.presentation

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renmenia.commonapi.domain.model.notification.InboxMessage
import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.core.data.remote.ApiException
import retrofit2.HttpException
import java.io.IOException

class InboxMessagePagingSource(
    private val customerNotificationRepository: NotificationRepository,
    private val customerId: Int
) : PagingSource<Int, InboxMessage>() {

    private val pageSize = 50

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InboxMessage> {
        val currentPage = params.key ?: 0

        return try {
            val result = customerNotificationRepository.getNotificationsPage(customerId, currentPage, pageSize)

            // A null payload counts as an empty page, which also ends paging. For example, 50
            // messages on page 2 give nextKey 3, while 49 or 0 give null.
            val notifications = result.data?.inboxMessages ?: emptyList()

            // A full page means there may be more messages to load
            LoadResult.Page(
                data = notifications,
                prevKey = null,
                nextKey = if (notifications.size == pageSize) currentPage + 1 else null
            )

        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: ApiException) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh call load with a null key, which falls back to page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, InboxMessage>): Int? {
        return null
    }
}
