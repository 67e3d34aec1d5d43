/*
 * Route to "/demandDeposit/DDAActivity" with a null bundle, exposed as a static instance.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class DDARoute extends Route {
    @NotNull
    public static final DDARoute instance = new DDARoute();

    public DDARoute() {
        super("/demandDeposit/DDAActivity", null, null, null, 14);
    }
}
