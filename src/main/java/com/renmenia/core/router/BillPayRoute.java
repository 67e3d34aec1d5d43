/*
 * Route to "/billPay/BillPayActivity" with an empty, non-null bundle rather than null; the next
 * two arguments are null.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import org.jetbrains.annotations.NotNull;

public final class BillPayRoute extends Route {
    @NotNull
    public static final BillPayRoute instance = new BillPayRoute();

    public BillPayRoute() {
        super("/billPay/BillPayActivity", BundleKt.bundleOf(), null, null, 12);
    }
}
