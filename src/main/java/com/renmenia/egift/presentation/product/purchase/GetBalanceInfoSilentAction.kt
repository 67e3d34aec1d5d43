/*
 * Fetches the balance by invoking the view model's balance use case and returns its data, which
 * may be null; the scope argument is ignored.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import kotlinx.coroutines.CoroutineScope

class GetBalanceInfoSilentAction(private val viewModel: EGiftRewardsPurchaseNoteViewModel) : suspend (CoroutineScope) -> BalanceInfoResponse? {
    public override suspend operator fun invoke(scope: CoroutineScope): BalanceInfoResponse? {
        return viewModel.balanceUseCase().data
    }
}
