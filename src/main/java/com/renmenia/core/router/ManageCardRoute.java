/*
 * Manage-card activity path with a null bundle; four other routes reach this path with a
 * destination bundle.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class ManageCardRoute extends Route {
    @NotNull
    public static final ManageCardRoute instance = new ManageCardRoute();

    public ManageCardRoute() {
        super("/manageCard/ManageCardActivity", null, null, null, 14);
    }
}
