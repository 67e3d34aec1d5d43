/*
 * Builds a manage-card route per call with destination "destination_update_address", the caller's
 * flag under "DASHBOARD_UPDATE_ADDRESS_TYPE_SCC", and "DASHBOARD_UPDATE_ADDRESS" always true;
 * there is no static instance.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public final class UpdateAddressRoute extends Route{ public UpdateAddressRoute(boolean isSccAddress){ super("/manageCard/ManageCardActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_update_address"), TuplesKt.to("DASHBOARD_UPDATE_ADDRESS_TYPE_SCC", Boolean.valueOf(isSccAddress)), TuplesKt.to("DASHBOARD_UPDATE_ADDRESS", Boolean.TRUE)), null, null, 12); } }
