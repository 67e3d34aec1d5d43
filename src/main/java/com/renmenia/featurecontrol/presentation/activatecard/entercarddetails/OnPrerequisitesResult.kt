/*
 * Handles error states from the card activation flow, passed in by StateRenderer as the
 * prerequisite callback. It always hides progress first. Error codes 40195 and 40196 send the user
 * on to verification and mark the card-activation prerequisite complete, and any other error shows
 * a generic activation error modal.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.VerificationRoute
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.greendotmobilesdk.R

class OnPrerequisitesResult(private val fragment: LowHurdleEnteringCardDetailsFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        fragment.hideProgress()
        // These error codes continue to verification instead of showing an error modal
        if (
            error.containsErrorCode(40195)
            || error.containsErrorCode(40196)
        ) {
            // Navigation is started, with a null context, before the prerequisite is reported
            // complete.
            ArouterNavigator.navigate(null, ArouterNavigator.build(VerificationRoute("low hurdle")))
            fragment.hideProgress()
            (fragment.activity as PrerequisitesActivity).completePrerequisite(true, RequiredAction.ACTIVATE_CARD.type)
        } else {
            // Unlike the success path, requireActivity throws if the fragment is detached, and
            // this modal gets no button callback.
            fragment.requireActivity().showModalResult(
                title = fragment.getString(R.string.activate_card_error_title),
                message = fragment.getString(R.string.activate_card_error_message),
                primaryBtnText = fragment.getString(R.string.dialog_button_primary)
            )
        }
    }
}
