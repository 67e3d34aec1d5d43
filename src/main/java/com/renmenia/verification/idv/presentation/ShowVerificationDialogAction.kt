/*
 * Shows the settings modal on the verification screen. Its positive button runs
 * RequireContextAction, and the negative button gets only a label.
 */
package com.renmenia.verification.idv.presentation

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.config.AppConfig
import com.renmenia.greendotmobilesdk.StringRes

class ShowVerificationDialogAction(private val fragment: IDVerificationFragment) : () -> Unit {
    override fun invoke() {
        // The message string is formatted with AppConfig.baseUrl as its argument.
        fragment.showModal(
            title =  fragment.resources.getString(StringRes.settingsDialogTitle),
            message = fragment.resources.getString(StringRes.settingsDialogMessage, AppConfig.baseUrl),
            positiveButtonText = fragment.getString(StringRes.settingsDialogPositive),
            positiveButtonCallback = RequireContextAction(fragment),
            negativeButtonText = fragment.getString(StringRes.settingsDialogNegative)
        )
    }
}
