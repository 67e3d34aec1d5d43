/*
 * Shares "/creditScore/CreditScoreActivity" with CreditScoreRoute but adds a bundle whose
 * "navigation_destination" is "destination_agreement"; CreditScoreRoute passes a null bundle and a
 * different final integer.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class CreditScoreAgreementRoute extends Route {
    @NotNull
    public static final CreditScoreAgreementRoute instance = new CreditScoreAgreementRoute();

    public CreditScoreAgreementRoute() {
        super("/creditScore/CreditScoreActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_agreement")), null, null, 12);
    }
}
