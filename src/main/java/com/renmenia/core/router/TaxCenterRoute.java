/*
 * Route to "/taxcenter/taxCenterActivity"; its activity segment starts in lower case, unlike the
 * other route paths.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class TaxCenterRoute extends Route {
    @NotNull
    public static final TaxCenterRoute instance = new TaxCenterRoute();

    public TaxCenterRoute() {
        super("/taxcenter/taxCenterActivity", null, null, null, 14);
    }
}
