/*
 * Records a failed continue on the bump page as an analytics event, using the error state's code
 * text as the object id.
 */
package com.renmenia.directdeposit.presentation.bump

import com.renmenia.commonapi.domain.model.directdeposit.CreateSwitchTokenResponse
import com.renmenia.core.presentation.UiState

internal class BumpContinueFailureTracker(
    private val viewModel: DirectDepositBumpViewModel,
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        viewModel.logEvent(
            eventName = "DDS_BumpPageContinue", eventValue = "failed",
            objectId = state.getErrorCodeText()
        )
    }
}
