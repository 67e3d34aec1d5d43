/*
 * Handles a promo vault tile deep link by running the promo fragment's eligibility check for
 * FeatureKey.Vault, with PromoTileRouteAction as the allowed callback.
 */
package com.renmenia.vault.presentation.tile

import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.featurecontrol.core.FeatureKey

class PromoTileActionHandler(
    private val promoTileFragment: VaultPromoTileFragment
) : (DeepLinkDestination) -> Unit {
    override fun invoke(destination: DeepLinkDestination) {
        promoTileFragment.checkEligibility(
            FeatureKey.Vault,
            featureAllowed = PromoTileRouteAction
        )
    }
}
