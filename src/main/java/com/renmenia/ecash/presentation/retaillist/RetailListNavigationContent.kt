package com.renmenia.ecash.presentation.retaillist

import android.location.Location
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Passes the callbacks straight through to RetailListRoute under the typed
 * ECashRetailListDestination route.
 */
internal fun NavGraphBuilder.registerRetailListScreen(
    onRetailerSelected: (
        retailerId: String,
        retailerName: String,
        isLocationRetailer: Boolean,
        address1: String?,
        microsite: Int,
        origin: String,
        location: Location?,
    ) -> Unit,
    onNavigateBack: () -> Unit,
    onRetry: () -> Unit,
) {
    composable<ECashRetailListDestination> {
        RetailListRoute(
            onRetailerSelected = onRetailerSelected,
            onNavigateBack = onNavigateBack,
            onRetry = onRetry
        )
    }
}
