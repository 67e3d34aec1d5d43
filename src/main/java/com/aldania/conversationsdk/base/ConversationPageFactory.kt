/*
 * Maps each PageType to the chat page object that shows it. The four conversation pages are single
 * objects that are also recorded in PageRegistry, so each createPage call for them changes shared
 * registry state. The remaining four come from LeaveMessageFlow.
 */
package com.aldania.conversationsdk.base

import androidx.fragment.app.Fragment

import app.conversation.dialogs.ResultFlow
import app.conversation.dialogs.ConversationFlow
import app.conversation.dialogs.ConversationNavigator
import app.conversation.dialogs.LeaveMessageFlow
import app.conversation.dialogs.ServerFailureFlow
import page.ChatPage
import app.conversation.base.PageRegistry

object ConversationPageFactory {
    fun createPage(pageType: PageType): ChatPage<Fragment> {
        var page: ChatPage<Fragment>
            // The when covers every PageType, so page is always assigned. Adding an enum value
            // without a branch here fails to compile, because page would be read uninitialized.
            when (pageType) {
                PageType.CONVERSATION_LANDING_PAGE -> {
                    page = ConversationFlow
                    PageRegistry.setCurrentPage(page)
                }
                PageType.ERROR_DISCONNECTED_PAGE -> {
                    page = ServerFailureFlow
                    PageRegistry.setCurrentPage(page)
                }
                PageType.CONVERSATION_CHANNELS_PAGE -> {
                    page = ConversationNavigator
                    PageRegistry.setCurrentPage(page)
                }
                PageType.CONVERSATION_PAGE -> {
                    page = ResultFlow
                    PageRegistry.setCurrentPage(page)
                }
                // Leave-message pages are created by index and not registered as the current page.
                PageType.LEAVE_MESSAGE_ENABLE_PAGE -> page = LeaveMessageFlow.withFlowId(0)
                PageType.LEAVE_MESSAGE_INPUT_PAGE -> page = LeaveMessageFlow.withFlowId(1)
                PageType.LEAVE_MESSAGE_DISABLE_PAGE -> page = LeaveMessageFlow.withFlowId(2)
                PageType.LEAVE_MESSAGE_SUCCESS_PAGE -> page = LeaveMessageFlow.withFlowId(3)
            }
        return page
    }

    /**
     * The order of the leave-message values matches the indices 0 to 3 passed to withFlowId; for
     * example, LEAVE_MESSAGE_DISABLE_PAGE maps to 2.
     */
    enum class PageType {
        CONVERSATION_LANDING_PAGE,
        ERROR_DISCONNECTED_PAGE,
        CONVERSATION_CHANNELS_PAGE,
        CONVERSATION_PAGE,
        LEAVE_MESSAGE_ENABLE_PAGE,
        LEAVE_MESSAGE_INPUT_PAGE,
        LEAVE_MESSAGE_DISABLE_PAGE,
        LEAVE_MESSAGE_SUCCESS_PAGE,
    }
}
