/*
 * Route to "/checkDeposit/CheckDepositActivity", held in a static instance; the bundle and the
 * following two arguments are null.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class CheckDepositRoute extends Route {
    @NotNull
    public static final CheckDepositRoute instance = new CheckDepositRoute();

    public CheckDepositRoute() {
        super("/checkDeposit/CheckDepositActivity", null, null, null, 14);
    }
}
