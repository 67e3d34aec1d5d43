/*
 * Route to "/EGift/EGiftRewardsActivity" with a null bundle; EGiftWalletRoute reuses this path
 * with a destination key.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class EGiftRewardsRoute extends Route {
    @NotNull
    public static final EGiftRewardsRoute instance = new EGiftRewardsRoute();

    public EGiftRewardsRoute() {
        super("/EGift/EGiftRewardsActivity", null, null, null, 14);
    }
}
