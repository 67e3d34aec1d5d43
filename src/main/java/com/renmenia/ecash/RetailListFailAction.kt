/*
 * Runs when the retailer list asks to retry, with the same branching as back: "retail_list_route"
 * finishes the activity, any other route pops once.
 */
package com.renmenia.ecash

import android.app.Activity
import androidx.navigation.NavHostController

class RetailListFailAction(
    private val returnRoute: String,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (returnRoute == "retail_list_route") {
            (navController.context as? Activity)?.finish()
        } else {
            navController.popBackStack()
        }
    }
}
