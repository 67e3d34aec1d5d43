/*
 * Declares the BoolType argument that BarCodeArguments reads as isWalmart.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

val IsWalmartNavArg = navArgument("BAR_CODE_ARG_IS_WALMART") {
    type = NavType.BoolType
}
