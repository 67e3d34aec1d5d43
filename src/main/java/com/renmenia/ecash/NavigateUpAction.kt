/*
 * Callable that navigates the given controller up one destination.
 */
package com.renmenia.ecash

import androidx.navigation.NavHostController

class NavigateUpAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
