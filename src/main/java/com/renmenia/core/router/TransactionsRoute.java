/*
 * Route to "/transactions/TransactionsActivity" with a null bundle, exposed as a static instance
 * like most routes.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class TransactionsRoute extends Route {
    @NotNull
    public static final TransactionsRoute instance = new TransactionsRoute();

    public TransactionsRoute() {
        super("/transactions/TransactionsActivity", null, null, null, 14);
    }
}
