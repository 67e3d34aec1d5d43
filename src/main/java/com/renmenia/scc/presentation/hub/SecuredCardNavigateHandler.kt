/*
 * Consumer profile callback that hides the progress indicator and navigates to the
 * consumerProfileAction destination. It does not use the profile argument.
 */
package com.renmenia.scc.presentation.hub

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile
import com.renmenia.greendotmobilesdk.ViewIds

internal class SecuredCardNavigateHandler(
    private val fragment: SCCHubFragment
) : (ConsumerProfile) -> Unit {
    override fun invoke(profile: ConsumerProfile) {
        this.fragment.hideProgress()
        val directions = ActionOnlyNavDirections(ViewIds.consumerProfileAction)
        this.fragment.findNavController().navigate(directions)
    }
}
