/*
 * Builds a leave-message request from the title and email and sends it through the view model's
 * repository.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.request.ConversationLeaveMessageRequest

class LeaveMessageCoroutine(
    val title: String?,
    val email: String?,
    val viewModel: ConversationViewModel,
) {

    suspend operator fun invoke() = viewModel.repository.updateCommunicationTopic(
        ConversationLeaveMessageRequest().apply {
            // A null title becomes an empty message, and a null email leaves account at the
            // request's default.
            message = title ?: ""
            email?.let { account = it }
        }
    )
}
