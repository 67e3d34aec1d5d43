/*
 * Handles an error state by first reloading account details and then, only when the error carries
 * code 400809, showing a blocked-account error modal. The modal message embeds a phone number,
 * which is also made a clickable span in the theme's link color. Tapping the primary button passes
 * that phone number on, and the secondary button does nothing.
 */
package com.renmenia.scc.presentation.hub

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SpanUtils
import com.renmenia.greendotmobilesdk.StringRes

internal class HubHotlineDialogAction(private val fragment: SCCHubFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(it: UiState.ErrorState) {
        fragment.loadAccountDetails()
        if (it.containsErrorCode(400809)) {
            val blockedErrorMessage = fragment.resources.getString(StringRes.HUB_BLOCKED_ERROR)
            // Uses the cached care phone number when present, otherwise the blocked error text
            // itself.
            val phone = ContactUsUseCase.cachedFaq?.carePhoneNumber ?: blockedErrorMessage ?: ""
            val blockedErrorMessageText = fragment.resources.getString(StringRes.HUB_BLOCKED_ERROR_SUB, phone)
            // Stays null when the theme gives no link color, so the span is built with a null
            // color.
            val linkColor = fragment.themeModel.linkColor()?.let { colorString ->
                var hex = colorString
                // Moves the trailing alpha of a #RRGGBBAA value to the front, as Color.parseColor expects #AARRGGBB
                if (hex.length == 9 && hex.startsWith("#")) {
                    // Example: #11223380 yields rgb 112233 and alpha 80, rebuilt as #80112233.
                    val rgb = hex.removePrefix("#").substring(0..5)
                    val alpha = hex.removePrefix("#").substring(6..7)
                    hex = StringBuilder("#").append(alpha).append(rgb).toString()
                }
                Color.parseColor(hex)
            }
            val sb: SpannableStringBuilder = SpanUtils.applyClickableSpan(
                spanText = phone,
                fullText = blockedErrorMessageText,
                color = linkColor,
                onClick = FeatureEligibilityRetry(fragment)
            )
            // The span text is flattened with toString, so the modal gets the plain message and
            // separately receives the phone as spanString.
            fragment.requireActivity().showModalResult(
                style = ModalStyle.ERROR,
                title = fragment.getString(StringRes.HUB_ACCOUNT_BLOCKED),
                message = sb.toString(),
                spanString = phone,
                primaryCallback = ShowMessageAction(fragment, phone),
                buttonText = fragment.getString(StringRes.OK),
                secondaryCallback = NoOpCallback,
            )
        }
    }
}
