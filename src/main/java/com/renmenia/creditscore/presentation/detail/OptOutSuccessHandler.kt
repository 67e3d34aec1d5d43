/*
 * Success callback for an opt-out request: shows a modal with a success icon, a message and a done
 * button, then hides the progress indicator.
 */
package com.renmenia.creditscore.presentation.detail

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.greendotmobilesdk.R

internal class OptOutSuccessHandler(private val fragment: CreditScoreDetailFragment) :
    (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val it = input as CommonApiResponse
        val themeModel = ModalStyle(
            R.drawable.gd_sdk_ic_success,
        )
        // Pressing the button runs RefreshAccountDetailAction, which reloads account data and
        // leaves the screen.
        fragment.showModalDialog(
            style = themeModel,
            message = fragment.getString(R.string.gd_sdk_credit_score_opt_out_success),
            buttonText = fragment.getString(R.string.gd_sdk_commonui_done),
            onLeftClickGlobalCallback = RefreshAccountDetailAction(fragment)
        )
        fragment.hideProgress()
    }
}
