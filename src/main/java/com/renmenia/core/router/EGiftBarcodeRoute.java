/*
 * Route to "/EGift/EGiftRewardsBarCodeActivity" with an empty bundle rather than null;
 * EGiftRewardsRoute and EGiftWalletRoute use a different activity path.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import org.jetbrains.annotations.NotNull;

public final class EGiftBarcodeRoute extends Route {
    @NotNull
    public static final EGiftBarcodeRoute instance = new EGiftBarcodeRoute();

    public EGiftBarcodeRoute() {
        super("/EGift/EGiftRewardsBarCodeActivity", BundleKt.bundleOf(), null, null, 12);
    }
}
