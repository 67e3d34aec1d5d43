/*
 * Shows the error modal when an add-card request fails. It hides the fragment's progress
 * indicator, picks a message by matching the error state against a fixed list of codes, and shows
 * the modal with a button that runs NavigateBackAction for the same fragment. It then reports that
 * the failure modal was shown.
 */
package com.renmenia.linkaccount.presentation.debitcard

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.security.fraud.AnalyticsEvent

internal class ErrorDialogShower(private val fragment: LinkDebitCardDetailsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(p1: UiState.ErrorState) {

        val uiState = p1
        // Stays as the generic message when none of the codes below match.
        var msg = StringRes.genericErrorMessage
        // Runs before the modal for every error, whether or not a code matches.
        fragment.hideProgress()

        // requireActivity throws if the fragment is not attached to an activity.
        val context = fragment.requireActivity()

        // Branches are tested top to bottom and the first match wins. If a state holds two listed
        // codes, for example 500531 and 500541, the 500531 message is shown. The last four are not
        // in numeric order, so 500543 is checked before 500542 and 500540.
        when {
            uiState.containsErrorCode(500530) ->
                msg = StringRes.linkDebitCardError500530

            uiState.containsErrorCode(500531) ->
                msg = StringRes.linkDebitCardError500531

            uiState.containsErrorCode(500532) ->
                msg = StringRes.linkDebitCardError500532

            uiState.containsErrorCode(500533) ->
                msg = StringRes.linkDebitCardError500533

            uiState.containsErrorCode(500534) ->
                msg = StringRes.linkDebitCardError500534

            uiState.containsErrorCode(500535) ->
                msg = StringRes.linkDebitCardError500535

            uiState.containsErrorCode(500536) ->
                msg = StringRes.linkDebitCardError500536

            uiState.containsErrorCode(500537) ->
                msg = StringRes.linkDebitCardError500537

            uiState.containsErrorCode(500538) ->
                msg = StringRes.linkDebitCardError500538

            uiState.containsErrorCode(500539) ->
                msg = StringRes.linkDebitCardError500539

            uiState.containsErrorCode(500541) ->
                msg = StringRes.linkDebitCardError500541

            uiState.containsErrorCode(500543) ->
                msg = StringRes.linkDebitCardError500543

            uiState.containsErrorCode(500542) ->
                msg = StringRes.linkDebitCardError500542

            uiState.containsErrorCode(500540) ->
                msg = StringRes.linkDebitCardError500540
        }

        context.showModalResult(
            style = ModalStyle.ERROR,
            title = fragment.getString(StringRes.linkDebitCardErrorTitle),
            message = fragment.getString(msg),
            buttonText = fragment.getString(StringRes.errorDialogButton),
            primaryCallback = NavigateBackAction(fragment),
        )
        // Reported after the modal is requested, for every error state, with or without a matching
        // code.
        AnalyticsEvent.AddDebitCard_State_ResponseFailedShown.report()
    }

}
