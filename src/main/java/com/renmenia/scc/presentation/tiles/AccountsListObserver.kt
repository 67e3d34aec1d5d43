/*
 * Callback that wraps each received transaction list in a success state and posts it to the tile
 * view model's accounts stream.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.core.presentation.UiState

class AccountsListObserver(private val viewModel: SCCTileViewModel) :
    (List<AccountTransaction>) -> Unit {
    override fun invoke(list: List<AccountTransaction>) {
        viewModel.accountsMutableLiveData.postValue(UiState.SuccessState(list))
    }
}
