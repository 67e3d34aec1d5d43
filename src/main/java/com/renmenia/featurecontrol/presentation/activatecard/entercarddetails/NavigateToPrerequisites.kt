/*
 * Function object that hides the fragment's progress indicator and reports the card-activation
 * prerequisite as completed to the hosting activity.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity

class NavigateToPrerequisites(private val fragment: LowHurdleEnteringCardDetailsFragment) : () -> Unit {
    override fun invoke() {
        // The hosting activity must be a PrerequisitesActivity, or the cast on the next line
        // throws.
        fragment.hideProgress()
        (fragment.activity as PrerequisitesActivity).completePrerequisite(true, RequiredAction.ACTIVATE_CARD.type)
    }
}
