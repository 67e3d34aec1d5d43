/*
 * Declares a fixed route to the financial health activity, shared through `instance`.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

/**
 * Opens the financial health feature.
 */
public final class FinancialHealthRoute extends Route {
    @NotNull
    public static final FinancialHealthRoute instance = new FinancialHealthRoute();

    public FinancialHealthRoute() {
        // 14 is 2 + 4 + 8, so the bundle, flags and action are all null.
        super("/financialhealth/FinancialHealthActivity", null, null, null, 14);
    }
}
