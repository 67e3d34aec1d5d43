/*
 * Routes ACH delivery-date UI states through the fragment's handleUiState. Errors go to
 * AutoPayErrorHandler, which shows the retry dialog, and success is ignored.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse
import com.renmenia.core.presentation.UiState

internal class AutoPayDialogEventHandler(private val fragment: SCCAutoPayFragment) :
    (UiState<AchDeliveryDateResponse>) -> Unit {
    override fun invoke(event: UiState<AchDeliveryDateResponse>) {
        fragment.handleUiState(event, onErrorState = AutoPayErrorHandler(fragment), onSuccess = AchNoOpHandler)
    }
}
