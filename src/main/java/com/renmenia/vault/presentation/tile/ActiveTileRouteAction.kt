/*
 * Stateless callback that opens the vault landing screen through the router when invoked.
 */
package com.renmenia.vault.presentation.tile

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.VaultLandingRoute

object ActiveTileRouteAction : () -> Unit {
    override fun invoke() {
        ArouterNavigator.navigate(VaultLandingRoute.instance)
    }
}
