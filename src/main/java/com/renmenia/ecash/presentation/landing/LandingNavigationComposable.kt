package com.renmenia.ecash.presentation.landing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Holds the landing screen's three click callbacks so the screen can be handed to navigation as
 * destination content.
 */
internal class LandingNavigationComposable(
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onTertiaryClick: () -> Unit
) {
    // Destination content that shows the landing screen with the three callbacks
    val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        get() = {
            LandingRoute(
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
                onTertiaryClick = onTertiaryClick
            )
        }
}
