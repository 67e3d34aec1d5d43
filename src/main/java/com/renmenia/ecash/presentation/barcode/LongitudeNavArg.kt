/*
 * Optional string argument; null when navigateToBarCode leaves out the longitude query parameter.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

val LongitudeNavArg = navArgument("BAR_CODE_ARG_LONGITUDE") {
        type = NavType.StringType
        nullable = true
        defaultValue = null
}
