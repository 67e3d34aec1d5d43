/*
 * Runs on a successful upload. It hides the progress indicator first, then shows a success result
 * modal on the hosting activity whose button leaves the screen through ScraDismissNavigation.
 * requireActivity throws if the fragment is not attached.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes

class ScraModalDialogHandler(private val fragment: SCRABenefitsFragment) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        fragment.hideProgress()
        val context = fragment.requireActivity()
        context.showModalResult(
            iconRes = ResourceIds.scra_upload_success_icon,
            title = fragment.getString(StringRes.scra_upload_success_title),
            message = fragment.getString(StringRes.scra_upload_success_message),
            buttonText = fragment.getString(StringRes.scra_upload_success_action),
            primaryCallback = ScraDismissNavigation(fragment)
        )
    }
}
