/*
 * Route to "/atmlocations/AtmActivity", exposed through a static instance; the bundle and the next
 * two arguments are null.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class AtmLocationsRoute extends Route {
    @NotNull
    public static final AtmLocationsRoute instance = new AtmLocationsRoute();

    public AtmLocationsRoute() {
        super("/atmlocations/AtmActivity", null, null, null, 14);
    }
}
