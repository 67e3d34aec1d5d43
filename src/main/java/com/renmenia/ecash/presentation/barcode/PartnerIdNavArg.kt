/*
 * Required string argument; navigateToBarCode puts partnerId into the route without encoding.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.navigation.NavType
import androidx.navigation.navArgument

val PartnerIdNavArg = navArgument("BAR_CODE_ARG_PARTNER_ID") {
    type = NavType.StringType
}
