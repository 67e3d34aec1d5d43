package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Arrives URL-encoded from navigateToBarCode; BarCodeArguments decodes it again.
 */
val RetailerNameNavArg = navArgument("BAR_CODE_ARG_RETAILER_NAME") {
    type = NavType.StringType
}
