/*
 * Credit-score activity path with a null bundle; the agreement route reaches the same path with a
 * destination set.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class CreditScoreRoute extends Route {
    @NotNull
    public static final CreditScoreRoute instance = new CreditScoreRoute();

    public CreditScoreRoute() {
        super("/creditScore/CreditScoreActivity", null, null, null, 14);
    }
}
