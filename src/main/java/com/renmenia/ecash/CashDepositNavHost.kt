/*
 * Registers three cash deposit destinations: a landing screen, a retailer list and a bar code
 * screen. Each destination is wired to small callable action objects that do its navigation. The
 * host is itself a function of NavGraphBuilder, so it can be passed wherever a graph-building
 * lambda is expected. Picking a retailer in the list opens the bar code route with that retailer's
 * details. From the bar code route the user can finish, retry or go back. The returnRoute value
 * decides whether leaving the list closes the activity or pops the stack.
 */
package com.renmenia.ecash

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.ecash.presentation.barcode.LogoCacheKeyNavArg
import com.renmenia.ecash.presentation.barcode.IsWalmartNavArg
import com.renmenia.ecash.presentation.barcode.LatitudeNavArg
import com.renmenia.ecash.presentation.barcode.LogoUrlNavArg
import com.renmenia.ecash.presentation.barcode.LongitudeNavArg
import com.renmenia.ecash.presentation.barcode.PartnerIdNavArg
import com.renmenia.ecash.presentation.barcode.PlaceHolderNavArg
import com.renmenia.ecash.presentation.barcode.RegisterBarCodeContent
import com.renmenia.ecash.presentation.barcode.RetailerNameNavArg
import com.renmenia.ecash.presentation.landing.LandingNavigationComposable
import com.renmenia.ecash.presentation.retaillist.registerRetailListScreen

class CashDepositNavHost(
    private val onDepositWithAppClick: (() -> Unit) -> Unit,
    private val navController: NavHostController,
    private val analytics: AnalyticsTracker,
    private val onDepositWithCardClick: (() -> Unit) -> Unit,
    private val returnRoute: String,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Actions are built once per invoke and captured by the destination lambdas, so each
        // composition of a destination reuses the same instances.
        val onDepositWithApp = RetailListEntryAction(onDepositWithAppClick, navController)
        val onDepositWithCard = CashDepositWithDebitCardAction(analytics, onDepositWithCardClick)
        val onLandingBackAction = LandingBackAction(navController)
        navGraphBuilder.composable(route = "landing_route") {
            LandingNavigationComposable(
                onDepositWithAppClick = onDepositWithApp,
                onDepositWithCardClick = onDepositWithCard,
                onBackClick = onLandingBackAction,
            ).body(this, it)
        }

        val onRetailerClickAction = RetailerClickAction(analytics, navController)
        val onRetailListBackAction = RetailListBackAction(returnRoute, navController)
        val onRetailListFailAction = RetailListFailAction(returnRoute, navController)
        // The list's back and retry callbacks both depend on returnRoute: "retail_list_route"
        // finishes the activity, while any other value, for example "landing_route", pops one
        // back-stack entry.
        navGraphBuilder.registerRetailListScreen(
            onRetailerSelected = onRetailerClickAction,
            onNavigateBack = onRetailListBackAction,
            onRetry = onRetailListFailAction,
        )

        val onDoneClickAction = DoneClickAction(navController)
        // Retry on the bar code screen reuses the landing failure action, which pops up to and
        // including the start destination before reopening landing.
        val onBarCodeFailAction = LandingFailAction(navController)
        val onFindRetailerAction = FindRetailerAction
        val onUpRetailAction = NavigateUpAction(navController)
        // All five path placeholders must be filled for a route to match. Logo cache key, latitude
        // and longitude travel as query parameters. Each placeholder name must match the name of
        // one entry in arguments for its value to be parsed.
        navGraphBuilder.composable(
            route = "bar_code_route/{BAR_CODE_ARG_PARTNER_ID}/{BAR_CODE_ARG_RETAILER_NAME}/{BAR_CODE_ARG_IS_WALMART}/{BAR_CODE_ARG_LOGO_URL}/{BAR_CODE_ARG_PLACE_HOLDER}?BAR_CODE_ARG_LOGO_CACHE_KEY={BAR_CODE_ARG_LOGO_CACHE_KEY}&BAR_CODE_ARG_LATITUDE={BAR_CODE_ARG_LATITUDE}&BAR_CODE_ARG_LONGITUDE={BAR_CODE_ARG_LONGITUDE}",
            arguments = listOf(
                PartnerIdNavArg,
                RetailerNameNavArg,
                IsWalmartNavArg,
                LogoUrlNavArg,
                PlaceHolderNavArg,
                LogoCacheKeyNavArg,
                LatitudeNavArg,
                LongitudeNavArg,
            ),
        ) {
            RegisterBarCodeContent(
                onDoneClick = onDoneClickAction,
                onRetryClick = onBarCodeFailAction,
                onRetailerSelected = onFindRetailerAction,
                onBackClick = onUpRetailAction,
            )(this, it)
        }
    }
}
