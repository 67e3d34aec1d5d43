package com.renmenia.managecard.presentation.dashboard

class LoadVirtualCardCoroutine(
    private val viewModel: ManageCardDashboardViewModel,
    private val accountIdentifier: String,
    private val last4Pan: String,
    private val forceRefresh: Boolean
) {
    /**
     * forceRefresh is passed straight through, and this class adds no caching of its own.
     */
    suspend operator fun invoke() =
        viewModel.getCardPrivateDataUseCase.invoke(
            accountIdentifier,
            last4Pan,
            forceRefresh
        )
}
