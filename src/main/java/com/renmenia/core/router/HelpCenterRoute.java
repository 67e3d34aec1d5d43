/*
 * Its path names "/help/HelpCenterFragment" rather than the "/help/HelpActivity" path the other
 * help routes use; the bundle is null.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class HelpCenterRoute extends Route {
    @NotNull
    public static final HelpCenterRoute instance = new HelpCenterRoute();

    public HelpCenterRoute() {
        super("/help/HelpCenterFragment", null, null, null, 14);
    }
}
