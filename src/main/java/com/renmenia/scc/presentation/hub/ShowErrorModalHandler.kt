/*
 * Shows a modal whose title, message and button text are fixed string resources, then hides the
 * progress indicator. The error state's content is never displayed.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

/**
 * Handler for showing error modal.
 */
internal class ShowErrorModalHandler(private val fragment: SCCHubFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while the fragment has an activity.
        val activity = fragment.requireActivity()
        val title = fragment.getString(StringRes.errorModalTitle)
        val message = fragment.getString(StringRes.errorModalMessage)
        val buttonText = fragment.getString(StringRes.errorModalButton)
        activity.showModalResult(
            title = title,
            message = message,
            buttonText = buttonText,
            primaryCallback = NoOpCallback2,
        )
        fragment.hideProgress()
    }
}
