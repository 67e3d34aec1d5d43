/*
 * Holds the re-authentication screen's result stream and its repository and dispatcher.
 * UpdateExternalBankAccountStatusCoroutine reads those two fields directly, so they are public.
 */
package com.renmenia.linkaccount.presentation.accountreauth

import androidx.lifecycle.LiveData
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

class LinkAccountReAuthViewModel(
    val achRepository: AchRepository,
    val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * The writable side is internal, so only this module can post results; outside observers get
     * the read-only view below.
     */
    internal val resultEvent = SingleLiveEvent<UiState<Unit>>()
    val result: LiveData<UiState<Unit>> = resultEvent


}
