/*
 * Handles a send-code success by hiding progress and storing the flag as the fragment's
 * rememberMe. When the flag is true, it also shows a modal tagged ResendCode.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.greendotmobilesdk.StringRes

/**
 * 发送验证码成功后隐藏进度，并按需弹出“已重新发送”提示。
 */
class ResendCodeDialogHandler(private val fragment: Verify2FACodeFragment) : (Boolean) -> Unit {

    override fun invoke(showSuccessModal: Boolean) {
        fragment.hideProgress()
        // The flag is stored before the modal check, so a false value is stored too.
        fragment.rememberMe = showSuccessModal
        if (showSuccessModal) {
            // 按验证方式（"1" 为手机）选择提示文案与图标
            val messageText = fragment.getString(
                if (fragment.mfaType == "1") StringRes.resendCodePhoneMessage else StringRes.resendCodeEmailMessage
            )
            val titleText = fragment.getString(StringRes.resendCodeTitle)
            // An mfaType of "1" gives the mobile icon and any other type gets the envelope,
            // matching the message choice above.
            val modalIcon =
                if (fragment.mfaType == "1") ModalIcon.MOBILE else ModalIcon.ENVELOPE

            fragment.showModal(
                icon = modalIcon,
                title = titleText,
                message = messageText,
                tag = "ResendCode"
            )
        }
    }
}
