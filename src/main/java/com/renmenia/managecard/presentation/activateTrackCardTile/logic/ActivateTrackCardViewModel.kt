package com.renmenia.managecard.presentation.activateTrackCardTile.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.managecard.event.ActivateTrackCardTileReportingEvent
import kotlinx.coroutines.launch

internal class ActivateTrackCardViewModel(
    val getCardsUseCase: GetCardsUseCase,
) : BaseViewModel() {

    val cards: SingleLiveEvent<UiState<List<Card2>>> = SingleLiveEvent()

    /**
     * This is the same instance as cards, not a copy.
     */
    val cardsLiveData: SingleLiveEvent<UiState<List<Card2>>> = cards

    fun getCardsTrackingInformation() {
        // The call runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            getCardsUseCase().data?.let { cards.postValue(UiState.SuccessState(it)) }
        }
    }

    /**
     * Reports a tile event with the given type and position.
     *
     * @param type The type of content being reported.
     * @param position The position of the tile to be reported.
     */
    internal fun reportTileEvent(type: String, position: Int) {
        // The position and type are set on the event before it goes to the base class.
        val event = ActivateTrackCardTileReportingEvent().apply {
            this.position = position
            this.type = type
        }
        trackEvent(event)
    }
}
