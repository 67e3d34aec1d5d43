/*
 * Holds the accounts use case and offers one load call whose UiState, over the pair of manage and
 * replacement card lists, launchWithLiveData delivers through state.
 */
package com.renmenia.managecard.presentation.selectcard

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.managecard.domain.usecase.GetAllAccountsUseCase

internal class SelectCardViewModel(
  internal val getAllAccountsUseCase: GetAllAccountsUseCase,
) : BaseViewModel() {
  private val mutableState = SingleLiveEvent<UiState<Pair<List<SelectCardModel>?, List<SelectCardModel>?>>>()

  val state = mutableState

  /** Loads the cards (with the secured credit cards when [isSccEnabled]) into [state]. */
  fun loadManageCards(isSccEnabled: Boolean) {
    // isSccEnabled is handed to the coroutine as its forceRefresh flag.
    launchWithLiveData({ LoadManageCardsCoroutine(this@SelectCardViewModel, isSccEnabled).invoke() }, mutableState)
  }
}
