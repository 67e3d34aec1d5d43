/*
 * Shows a media-permission modal from the choose-file fragment when invoked. Its positive button
 * opens this app's system settings through ScraOpenAppSettings, and the dismiss button is given no
 * callback here. All texts come from string resources.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.greendotmobilesdk.StringRes

class ScraChooseFileDialog(private val fragment: SCRAChooseFileFragment) : () -> Unit {
    override fun invoke() {
        fragment.showModal(
            icon = ModalIcon.MEDIAS,
            title = fragment.getString(StringRes.scra_media_permission_title),
            message = fragment.getString(StringRes.scra_media_permission_message),
            positiveButtonText = fragment.getString(StringRes.scra_media_permission_settings),
            positiveButtonCallback = ScraOpenAppSettings(fragment),
            negativeButtonText = fragment.getString(StringRes.scra_media_permission_dismiss)
        )
    }
}
