package com.renmenia.ecash

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions

class LandingFailAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Pops up to the start destination inclusive, so the failed screens leave the back stack before landing
        // opens.
        navController.navigate(
            route = "landing_route",
            navOptions = NavOptions.Builder()
                .setPopUpTo(navController.graph.startDestinationId, inclusive = true)
                .build(),
        )
    }
}
