/*
 * Integer argument that BarCodeArguments reads as placeHolder, falling back there to 0.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

val PlaceHolderNavArg = navArgument(name = "BAR_CODE_ARG_PLACE_HOLDER") {
    type = NavType.IntType
}
