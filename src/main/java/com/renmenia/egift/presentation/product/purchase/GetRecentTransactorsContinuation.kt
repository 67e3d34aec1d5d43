package com.renmenia.egift.presentation.product.purchase

private class GetRecentTransactorsContinuation(
    private val viewModel: EGiftRewardsPurchaseAsGiftViewModel
){

    /**
     * Delegates to the view model's repository and returns whatever it returns.
     */
    private suspend operator fun invoke() =
        viewModel.rewardsRepository.getRecentTransactors()
}
