/*
 * Route to "/ach/BankTransferActivity", exposed through a static instance; the bundle and the next
 * two arguments are null.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class BankTransferRoute extends Route {
    @NotNull
    public static final BankTransferRoute instance = new BankTransferRoute();

    public BankTransferRoute() {
        super("/ach/BankTransferActivity", null, null, null, 14);
    }
}
