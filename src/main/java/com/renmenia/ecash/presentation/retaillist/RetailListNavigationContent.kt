/*
 * Adds the retail list destination to a navigation graph under a fixed route string.
 */
package com.renmenia.ecash.presentation.retaillist

import android.location.Location
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Passes the callbacks straight through to RetailListRoute under the retail list route.
 */
internal fun NavGraphBuilder.registerRetailListScreen(
    onRetailerSelected: (
        partnerId: String,
        retailerName: String,
        isWalmart: Boolean,
        logoUrl: String,
        placeHolderResId: Int,
        logoCacheKey: String?,
        location: Location?,
    ) -> Unit,
    onNavigateBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // Any navigation to this screen has to use this exact route string; a different string will
    // not reach this destination.
    composable(route = "retail_list_route") {
        RetailListRoute(
            onRetailerClick = onRetailerSelected,
            onBackClick = onNavigateBack,
            onFailButtonClick = onRetry
        )
    }
}
