/*
 * Keeps a private SingleLiveEvent of UI states for a VaultsResponse and publishes that same object
 * as states.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

class VaultsViewModel(
    val vaultsRepository: VaultRepository,
    dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val stateHolder = SingleLiveEvent<UiState<VaultsResponse>>()
    /**
     * This refers to the same instance as stateHolder, so values posted there reach observers of
     * states.
     */
    val states: SingleLiveEvent<UiState<VaultsResponse>> = stateHolder
}
