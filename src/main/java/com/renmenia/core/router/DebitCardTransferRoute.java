/*
 * Static route to "/debitcardtransfer/DebitCardTransferActivity"; it passes no bundle and null for
 * the third and fourth arguments.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class DebitCardTransferRoute extends Route {
    @NotNull
    public static final DebitCardTransferRoute instance = new DebitCardTransferRoute();

    public DebitCardTransferRoute() {
        super("/debitcardtransfer/DebitCardTransferActivity", null, null, null, 14);
    }
}
