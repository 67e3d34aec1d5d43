/*
 * Shows a modal describing an authenticated device when invoked with AuthDeviceInfo, and wires the
 * positive button to a RemoveDeviceAction for that device's id. The fragment is used both for
 * string lookup and as the modal's host.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.commonapi.domain.model.auth.response.AuthDeviceInfo
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.config.AppConfig
import com.renmenia.greendotmobilesdk.StringRes

internal class AuthDeviceInfoHandler(
    private val fragment: SecuritySettingsFragment
) : (AuthDeviceInfo) -> Unit {
    override fun invoke(authDeviceInfo: AuthDeviceInfo) {
        fragment.showModal(
            icon = ModalIcon.MOBILE,
            title = fragment.getString(StringRes.auth_device_title),
            message = fragment.getString(StringRes.auth_device_message, AppConfig.baseUrl),
            negativeButtonText = fragment.getString(StringRes.auth_device_button),
            positiveButtonText = fragment.getString(StringRes.auth_device_secondary_button),
            positiveButtonCallback = RemoveDeviceAction(fragment, authDeviceInfo.deviceId)
        )
    }
}
