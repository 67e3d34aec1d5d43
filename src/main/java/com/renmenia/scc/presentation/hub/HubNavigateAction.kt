/*
 * Returns to the main screen by popping the back stack down to the main fragment destination,
 * keeping that destination itself.
 */
package com.renmenia.scc.presentation.hub

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

internal class HubNavigateAction(private val fragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(ViewIds.mainFragment, false)
    }
}
