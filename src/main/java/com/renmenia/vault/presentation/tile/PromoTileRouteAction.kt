/*
 * Stateless callback that opens the vault about screen through the router when invoked.
 */
package com.renmenia.vault.presentation.tile

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.VaultAboutRoute

object PromoTileRouteAction : () -> Unit {
    override fun invoke() {
        ArouterNavigator.navigate(VaultAboutRoute.instance)
    }
}
