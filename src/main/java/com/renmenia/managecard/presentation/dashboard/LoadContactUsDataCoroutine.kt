/*
 * Wraps the view model's contact-us use case as a suspend call.
 */
package com.renmenia.managecard.presentation.dashboard

class LoadContactUsDataCoroutine(private val viewModel: ManageCardDashboardViewModel) {
    suspend operator fun invoke() = viewModel.contactUsUseCase()
}
