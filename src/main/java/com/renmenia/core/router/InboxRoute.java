/*
 * Route to "/inbox/InboxActivity" with a null bundle, held in a static instance.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class InboxRoute extends Route {
    @NotNull
    public static final InboxRoute instance = new InboxRoute();

    public InboxRoute() {
        super("/inbox/InboxActivity", null, null, null, 14);
    }
}
