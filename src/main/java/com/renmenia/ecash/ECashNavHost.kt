/*
 * Builds the eCash NavHost and exposes its controller to descendants through LocalNavController.
 * The graph comes from CashDepositNavHost, built from the eligibility callbacks, the injected
 * analytics tracker and the start route. The host also watches the back stack and reacts whenever
 * the current entry changes.
 */
package com.renmenia.ecash

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.ecash.utils.setScreenBrightness
import org.koin.compose.koinInject

/**
 * The default is null, so reading it outside the provider below yields null instead of throwing.
 */
internal val LocalNavController = compositionLocalOf<NavController?> { null }

@Composable
fun ECashNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    checkEcashFeatureEligible: (() -> Unit) -> Unit,
    checkATMFeatureEligible: (() -> Unit) -> Unit,
    returnRoute: String = "landing_route",
) {
    val context = LocalContext.current
    // If the context is not an Activity, this is null and the brightness reset below is silently
    // skipped.
    val activity = context as? Activity

    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    // Keyed on the back stack entry, so the effect restarts on every navigation.
    LaunchedEffect(navBackStackEntry) {
        val currentRoute = navBackStackEntry?.destination?.route
        // Outside the barcode screen the default screen brightness is restored
        if (currentRoute?.contains("bar_code_route") != true) {
            activity?.setScreenBrightness(-1f)
        }
    }

    val analyticsTracker = koinInject<AnalyticsTracker>()
    CompositionLocalProvider(LocalNavController provides navController) {
        // The same returnRoute serves as both the start destination and a builder argument, so the
        // graph knows where to return.
        NavHost(
            navController = navController,
            startDestination = returnRoute,
            modifier = modifier,
            builder = CashDepositNavHost(
                checkEcashFeatureEligible,
                navController,
                analyticsTracker,
                checkATMFeatureEligible,
                returnRoute
            ),
        )
    }
}
