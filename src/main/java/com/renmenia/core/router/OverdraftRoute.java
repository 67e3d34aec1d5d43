/*
 * Route to "/overdraft/OverdraftActivity" with a null bundle and null third and fourth arguments.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class OverdraftRoute extends Route {
    @NotNull
    public static final OverdraftRoute instance = new OverdraftRoute();

    public OverdraftRoute() {
        super("/overdraft/OverdraftActivity", null, null, null, 14);
    }
}
