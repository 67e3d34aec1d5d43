/*
 * Same "/basiclogin/BasicLoginActivity" path as the activation and reset-password routes; only the
 * bundle's "navigation_destination" value, "destination_enrollment", tells them apart, and the
 * other arguments match.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class BasicLoginEnrollmentRoute extends Route {
    @NotNull
    public static final BasicLoginEnrollmentRoute instance = new BasicLoginEnrollmentRoute();

    public BasicLoginEnrollmentRoute() {
        super("/basiclogin/BasicLoginActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_enrollment")), null, null, 12);
    }
}
