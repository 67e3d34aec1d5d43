/*
 * On any decrease-limit error, hides progress and shows one fixed message whose close button
 * navigates up. The error state's contents are never read.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class DecreaseLimitErrorDialogLambda(private val _owner: DecreaseCreditLimitFragment) : Function1<UiState.ErrorState, Unit> {
    override operator fun invoke(errorState: UiState.ErrorState) {
        _owner.hideProgress()
        _owner.showModal(
            message = _owner.getString(StringRes.decrease_limit_error_message),
            positiveButtonText = _owner.getString(StringRes.close_button), positiveButtonCallback = DecreaseLimitNavigateUpLambda(_owner)
        )
    }
}
