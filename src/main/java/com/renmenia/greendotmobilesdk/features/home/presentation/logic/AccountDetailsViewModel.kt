/*
 * Relays deep link sections published on the shared event bus into a single-live event that the
 * account details screen observes. The subscription starts in the initializer and is tied to
 * viewModelScope, so it ends when the view model is cleared. Values arrive through postValue, so
 * they may be sent from a background coroutine.
 */
package com.renmenia.greendotmobilesdk.features.home.presentation.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.observe.observeEvent
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.greendotmobilesdk.features.enrollment.logic.EnrollmentPendingChecker

internal class AccountDetailsViewModel(
    getAccountDetailsUseCase: GetAccountDetailsUseCase,
    accountDetailsPendingIdvUseCase: EnrollmentPendingChecker
) : BaseViewModel() {

    private val _deeplinkEvents = SingleLiveEvent<DeepLinkSection>()
    val deeplinkEvents: SingleLiveEvent<DeepLinkSection> = _deeplinkEvents

    init {
        // Forward deep link events from the event bus to observers of this view model
        observeEvent<DeepLinkSection>(viewModelScope, false, _deeplinkEvents::postValue)
    }

}
