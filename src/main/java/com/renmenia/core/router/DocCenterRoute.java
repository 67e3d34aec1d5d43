/*
 * Route to "/doccenter/DocCenterActivity" with a null bundle; the documents and statements routes
 * reuse this path.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class DocCenterRoute extends Route {
    @NotNull
    public static final DocCenterRoute instance = new DocCenterRoute();

    public DocCenterRoute() {
        super("/doccenter/DocCenterActivity", null, null, null, 14);
    }
}
