/*
 * Handles the result of an autopay cancel call for SCCAutoPayFragment. It hides the fragment's
 * progress, then shows a result modal whose only button calls the fragment's onNavigationClicked
 * with null.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class AutoPayUpdateHandler(private val fragment: SCCAutoPayFragment) : (SccCancelResponse) -> Unit {
    override fun invoke(response: SccCancelResponse) {
        fragment.hideProgress()
        // requireActivity throws IllegalStateException if the fragment is detached by the time the
        // response arrives.
        fragment.requireActivity().showModalResult(
            style = ModalStyle.ALTERNATE,
            title = fragment.getString(StringRes.autopay_result_title),
            message = fragment.getString(StringRes.autopay_result_message),
            buttonText = fragment.getString(StringRes.autopay_result_button),
            primaryCallback = { fragment.onNavigationClicked(null) }
        )
    }
}
