/*
 * Sends a request carrying the stored ids through the view model repository's
 * updateCommunicationPreferences call and returns its result.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.communication.request.EndConversationRequest

class EndConversationCoroutine(
    private val conversationId: String,
    private val secondaryId: String?,
    private val viewModel: ConversationViewModel
) {
    suspend fun invoke() = viewModel.run {
        repository.updateCommunicationPreferences(
            EndConversationRequest(null, null).run {
                this.conversationSid = conversationId
                this.taskSid = secondaryId
                return@run this
            }
        )
    }
}
