/*
 * Suspends on the view model repository's getCommunicationPreferences call and returns its result.
 */
package com.renmenia.help.logic

class GetConversationConfigurationCoroutine(private val viewModel: ConversationViewModel) {
    suspend fun invoke() = viewModel.repository.getCommunicationPreferences()
}
