/*
 * Optional string argument; null when navigateToBarCode appends no logo cache key to the route.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

val LogoCacheKeyNavArg = navArgument("BAR_CODE_ARG_LOGO_CACHE_KEY") {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}
