/*
 * Navigates from the hub fragment using the hubNavigateAction id from ViewIds. findNavController
 * requires the fragment to be attached to a navigation host.
 */
package com.renmenia.scc.presentation.hub

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

internal class NavigateActionHandler(
    private val fragment: SCCHubFragment
) : ()->Unit {
    override fun invoke() {
        val controller = fragment.findNavController()
        controller.navigate(ActionOnlyNavDirections(ViewIds.hubNavigateAction))
    }
}
