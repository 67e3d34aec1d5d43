package navhelper

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

/**
 * Navigation where the first controller may not know the destination: tries [primary], then
 * [fallback]; a destination neither knows is left (nothing opens).
 */
object NavigationHelper {
    fun navigateWithFallback(
        primary: NavController, fallback: NavController, destinationId: Int,
        fragmentManager: FragmentManager, extras: Bundle?
    ) {
        when {
            primary.graph.findNode(destinationId) != null || primary.currentDestination?.getAction(destinationId) != null ->
                primary.navigate(destinationId, extras)
            fallback.graph.findNode(destinationId) != null || fallback.currentDestination?.getAction(destinationId) != null ->
                fallback.navigate(destinationId, extras)
        }
    }

    /**
     * Goes on from the page [fromId] to [destinationId] (none: nothing opens) with the page's own
     * arguments and [extras]; [popFrom] takes the page [fromId] off the back stack.
     */
    fun navigate(navController: NavController, fromId: Int, destinationId: Int?, extras: Bundle?, popFrom: Boolean) {
        val destination = destinationId ?: return
        val args = Bundle(navController.currentBackStackEntry?.arguments ?: Bundle()).apply { extras?.let { putAll(it) } }
        val options = if (popFrom) androidx.navigation.NavOptions.Builder().setPopUpTo(fromId, true).build() else null
        navController.navigate(destination, args, options)
    }

    /** Navigates by [actionId], popping the back stack up to [popUpToId] ([inclusive]: that page too). */
    fun navigateWithPopUpTo(navController: NavController, actionId: Int, popUpToId: Int, extras: Bundle?, inclusive: Boolean) {
        navController.navigate(actionId, extras, androidx.navigation.NavOptions.Builder().setPopUpTo(popUpToId, inclusive).build())
    }
}
