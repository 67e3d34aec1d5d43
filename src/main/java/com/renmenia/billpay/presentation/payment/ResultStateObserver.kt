package com.renmenia.billpay.presentation.payment

import com.renmenia.commonui.components.calendar.Holiday
import com.renmenia.core.presentation.UiState

/**
 * Forwards UI state to the fragment, with an error handler and a custom state action.
 */
internal class ResultStateObserver(private val fragment: MakeAndEditPaymentFragment) : (UiState<List<Holiday>>) -> Unit {

    /**
     * Errors hide progress and show the generic dialog, and the custom state opens the calendar
     * dialog.
     */
    override fun invoke(uiState: UiState<List<Holiday>>) {
        fragment.handleUiState(
            uiState,
            onErrorState = ErrorDismissHandler(fragment),
            onSuccess = ShowCalendarDialogAction(fragment)
        )
    }
}
