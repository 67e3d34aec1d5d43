/*
 * Route to "/ecash/ECashActivity" with a null bundle and null third and fourth arguments.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class ECashRoute extends Route {
    @NotNull
    public static final ECashRoute instance = new ECashRoute();

    public ECashRoute() {
        super("/ecash/ECashActivity", null, null, null, 14);
    }
}
