/*
 * Handles a failed card lock for the dashboard fragment. It refreshes the primary card, then
 * either builds an error modal with a tappable hotline for error code 400809 or hands the state to
 * showError, and finally logs the failure. The hotline string feeds the message text, the
 * clickable span and the modal's spanString, so all three refer to the same number.
 */
package com.renmenia.managecard.presentation.dashboard

import android.graphics.Color
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SpanUtils
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.greendotmobilesdk.StringRes

/**
 * Implements the function type so it can be passed directly wherever a callback on an error state
 * is expected.
 */
class LockCardResultHandler(
    private val fragment: ManageCardDashboardFragment
) : (UiState.ErrorState) -> Unit {
    override fun invoke(state: UiState.ErrorState) {
        with(fragment) {
            // Runs before any branching, so the card info is refreshed for every error code.
            viewModel.refreshPrimaryCardInfo()
            // Only code 400809 gets the custom modal; any other error falls through to showError.
            if (state.containsErrorCode(400809)) {
                // Cached care number first, the bundled hotline otherwise
                val customersHotline =
                    resources.getString(StringRes.customer_hotline_fallback).let { fallback ->
                        ContactUsUseCase.cachedFaq?.carePhoneNumber ?: fallback.orEmpty()
                    }
                // The hotline is formatted into the message so the span helper below can find it
                // inside linkText.
                val linkText = resources.getString(StringRes.lock_card_error_message, customersHotline)
                // A 9 character color with a sign is reordered before parsing
                val hyperlinkColor =
                    theme.getLinkColor()?.let { hex ->
                        val color = if (hex.length == 9 && hex.contains("#")) {
                            val rgb = SubstringUtils.substring(0, 5, hex.removePrefix("#"))
                            StringConcatUtil.concat(
                                "#",
                                SubstringUtils.substring(6, 7, hex.removePrefix("#")),
                                rgb,
                                "colorString.append(color\u2026end(colorSign).toString()"
                            )
                        } else hex
                        // Runs only when getLinkColor returns a value; a null link color leaves
                        // hyperlinkColor null.
                        Color.parseColor(color)
                    }
                val masked = SpanUtils.applyClickableSpan(
                    customersHotline,
                    linkText,
                    hyperlinkColor,
                    onClick = MaskedCardNumberCallback(fragment, customersHotline)
                )
                // Retry runs ReloadEligibilityAction, and dismissing runs EmptyDashboardAction.
                requireActivity().showModalResult(
                    style = ModalStyle.ERROR,
                    title = getString(StringRes.lock_card_error_title),
                    message = masked.toString(),
                    buttonText = getString(StringRes.retry),
                    primaryCallback = ReloadEligibilityAction(fragment),
                    spanString = customersHotline,
                    cancelCallback = EmptyDashboardAction
                )
            } else showError(state)
            // Logged after either branch, but only when isCardInfoVisible is exactly true; null
            // counts as false.
            if (viewModel.isCardInfoVisible == true) viewModel.logEvent(
                "Lock_card",
                eventValue = "failed",
                objectId = state.getErrorCodeText()
            )
        }
    }
}
