/*
 * Suspending wrapper that fetches communication channels through the view model's repository.
 */
package com.renmenia.help.logic

class FetchConversationTokenCoroutine(
    val viewModel: ConversationViewModel
) {

    suspend operator fun invoke() =
        viewModel.repository.getCommunicationChannels()
}
