/*
 * Wraps a suspend call that loads a virtual card's private data through the view model's use case.
 */
package com.renmenia.managecard.presentation.dashboard

import com.renmenia.managecard.domain.usecase.getVirtualCardPrivateDataSuspend

class LoadVirtualCardCoroutine(
    private val viewModel: ManageCardDashboardViewModel,
    private val accountIdentifier: String,
    private val last4Pan: String,
    private val forceRefresh: Boolean
) {
    /**
     * The helper takes last4Pan before accountIdentifier, the reverse of the constructor order, so
     * keep this order if the arguments change.
     */
    suspend operator fun invoke() =
        getVirtualCardPrivateDataSuspend(
            viewModel.getCardPrivateDataUseCase,
            last4Pan,
            accountIdentifier,
            forceRefresh
        )
}
