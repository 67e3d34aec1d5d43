package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Encoded by navigateToBarCode; navigation decodes it before BarCodeArguments reads it.
 */
val RetailerNameNavArg = navArgument("BAR_CODE_ARG_RETAILER_NAME") {
    type = NavType.StringType
}
