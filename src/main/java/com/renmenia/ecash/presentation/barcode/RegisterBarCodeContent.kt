/*
 * Passes the destination's callbacks into BarCodeScreen each time it is invoked. onBackClick goes
 * in as onSelectRetailClick, so the screen's select-retailer action runs the back callback.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Content of the bar code destination.
class RegisterBarCodeContent(
            val onBackClick: () -> Unit,
            val onRetryClick: () -> Unit,
            val onRetailerSelected: (String) -> Unit,
            val onDoneClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        BarCodeScreen(
            onSelectRetailClick = onBackClick,
            onRetryClick = onRetryClick,
            onRetailerSelected = onRetailerSelected,
            onDoneClick = onDoneClick
        )
    }
}
