/*
 * Suspending call that fetches recent transactors through the given view model's rewards
 * repository.
 */
package com.renmenia.egift.presentation.product.purchase

internal class GetRecentTransactorsContinuation(
    private val viewModel: EGiftRewardsPurchaseAsGiftViewModel
){

    suspend operator fun invoke() =
        viewModel.rewardsRepository.getRecentTransactors()
}
