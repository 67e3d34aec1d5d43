package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

/**
 * Opens the overdraft feature at its own start (its enrollment), for accounts without overdraft.
 */
public final class OverdraftEnrollmentRoute extends Route {
    @NotNull
    public static final OverdraftEnrollmentRoute instance = new OverdraftEnrollmentRoute();

    public OverdraftEnrollmentRoute() {
        super("/overdraft/OverdraftActivity", null, null, null, 14);
    }
}
