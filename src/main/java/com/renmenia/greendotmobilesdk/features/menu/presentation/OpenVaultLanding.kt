/*
 * When invoked, navigates to the vault landing route; `INSTANCE` is published as a static field
 * for Java callers.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.VaultLandingRoute

class OpenVaultLanding: (() -> Unit) {
    override fun invoke() {
        ArouterNavigator.navigate(VaultLandingRoute.instance)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenVaultLanding()
    }
}
