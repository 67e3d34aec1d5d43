/*
 * Publishes a fetched balance to the view model's balance LiveData as a success state, with the
 * available account balance wrapped in Money.
 */
package com.renmenia.egift.presentation.product.purchase

import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.core.data.Money
import com.renmenia.core.presentation.UiState

class BalanceInfoSuccessHandler(private val viewModel: EGiftRewardsPurchaseNoteViewModel) : Function1<BalanceInfoResponse, Unit> {
    public override fun invoke(t: BalanceInfoResponse) {
        viewModel.balance.postValue(UiState.SuccessState(Money(t.availableAccountBalance)))
    }
}
