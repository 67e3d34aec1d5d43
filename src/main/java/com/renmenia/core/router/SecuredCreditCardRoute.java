/*
 * Declares a fixed route to the secured card activity with no destination extra, shared through
 * `instance`.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

/**
 * Opens the secured credit card hub.
 */
public final class SecuredCreditCardRoute extends Route {
    @NotNull
    public static final SecuredCreditCardRoute instance = new SecuredCreditCardRoute();

    public SecuredCreditCardRoute() {
        // 14 sets bits 2, 4 and 8, so only the path remains.
        super("/scc/SCCActivity", null, null, null, 14);
    }
}
