/*
 * EGift rewards activity path with "navigation_destination" = "destination_to_egift_wallet";
 * EGiftRewardsRoute opens the same path with a null bundle instead.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class EGiftWalletRoute extends Route {
    @NotNull
    public static final EGiftWalletRoute instance = new EGiftWalletRoute();

    public EGiftWalletRoute() {
        super("/EGift/EGiftRewardsActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_to_egift_wallet")), null, null, 12);
    }
}
