/*
 * Callable that navigates the given controller to "retail_list_route".
 */
package com.renmenia.ecash

import androidx.navigation.NavHostController

class NavigateToRetailListAction(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("retail_list_route")
    }
}
