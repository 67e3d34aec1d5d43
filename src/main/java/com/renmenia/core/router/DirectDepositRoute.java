/*
 * Route to "/directDeposit/DirectDepositActivity" with no bundle; the bump route adds a
 * destination to this same path.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class DirectDepositRoute extends Route {
    @NotNull
    public static final DirectDepositRoute instance = new DirectDepositRoute();

    public DirectDepositRoute() {
        super("/directDeposit/DirectDepositActivity", null, null, null, 14);
    }
}
