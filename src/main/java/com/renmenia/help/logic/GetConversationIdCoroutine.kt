/*
 * Suspends on the repository's getCommunicationTopics call and returns whatever it yields.
 */
package com.renmenia.help.logic

class GetConversationIdCoroutine(private val viewModel: ConversationViewModel) {
    suspend fun invoke() = viewModel.repository.getCommunicationTopics()
}
