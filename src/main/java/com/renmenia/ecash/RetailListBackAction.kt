/*
 * Handles back from the retailer list: for returnRoute "retail_list_route" it finishes the
 * activity, otherwise it pops one back-stack entry.
 */
package com.renmenia.ecash

import android.app.Activity
import androidx.navigation.NavHostController

class RetailListBackAction(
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
