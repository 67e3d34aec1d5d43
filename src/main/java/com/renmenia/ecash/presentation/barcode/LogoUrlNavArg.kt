/*
 * Required string argument; navigateToBarCode encodes the URL so its slashes stay in one path
 * segment.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

val LogoUrlNavArg = navArgument("BAR_CODE_ARG_LOGO_URL") {
    type = NavType.StringType
}
