/*
 * Handles an active vault tile deep link by running the tile fragment's eligibility check for
 * FeatureKey.Vault, with ActiveTileRouteAction as the allowed callback.
 */
package com.renmenia.vault.presentation.tile

import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.featurecontrol.core.FeatureKey

class ActiveTileActionHandler(
    private val activeTileFragment: VaultActiveTileFragment
) : (DeepLinkDestination) -> Unit {
    override fun invoke(destination: DeepLinkDestination) {
        activeTileFragment.checkEligibility(
            FeatureKey.Vault,
            featureAllowed = ActiveTileRouteAction
        )
    }
}
