/*
 * Handles a failed upload. It hides the progress indicator, then shows a dialog with the failure
 * title and message, whose left button pops the back stack through ScraCancelNavigation. The error
 * state's contents are not read.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

class ScraUploadFailedHandler(private val fragment: SCRABenefitsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        val title = fragment.getString(StringRes.scc_scra_upload_failed)
        val body = fragment.getString(StringRes.scc_cancel_fail_context)
        fragment.showModalDialog(title = title, message = body, onLeftClickGlobalCallback = ScraCancelNavigation(fragment))
    }
}
