/*
 * Dials a phone from the hub fragment, but only while the fragment still has a context.
 */
package com.renmenia.scc.presentation.hub

class FeatureEligibilityRetry(
    private val fragment: SCCHubFragment
): (String) -> Unit {
    override fun invoke(it: String) {
        if (fragment.context != null) fragment.dialPhone()
    }
}
