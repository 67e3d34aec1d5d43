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

    /** Navigates by [actionId], popping the back stack up to [popUpToId] ([inclusive]: that page too). */
    fun navigateWithPopUpTo(navController: NavController, actionId: Int, popUpToId: Int, extras: Bundle?, inclusive: Boolean) {
        navController.navigate(actionId, extras, androidx.navigation.NavOptions.Builder().setPopUpTo(popUpToId, inclusive).build())
    }
}
