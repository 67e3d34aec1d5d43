package com.renmenia.ecash

import android.app.Activity
import androidx.navigation.NavHostController

/**
 * Back on the landing screen: the landing is the first screen of the activity, so back closes it.
 */
class LandingBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        (navController.context as? Activity)?.finish()
    }
}
