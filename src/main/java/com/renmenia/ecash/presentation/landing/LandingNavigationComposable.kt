/*
 * Wraps three click callbacks into a navigation destination body that renders the landing route.
 */
package com.renmenia.ecash.presentation.landing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Each read of body builds a new lambda that passes the stored callbacks through unchanged.
 */
internal class LandingNavigationComposable(
    private val onDepositWithAppClick: () -> Unit,
    private val onDepositWithCardClick: () -> Unit,
    private val onBackClick: () -> Unit
) {
    // Destination content that shows the landing screen with the three callbacks
    val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        get() = {
            LandingRoute(
                onDepositWithAppClick = onDepositWithAppClick,
                onDepositWithCardClick = onDepositWithCardClick,
                onBackClick = onBackClick
            )
        }
}
