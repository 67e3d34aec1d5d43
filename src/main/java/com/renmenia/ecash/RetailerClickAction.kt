/*
 * Records a retailer-selection analytics event, then opens the bar code screen with the chosen
 * retailer's details. An optional location is turned into formatted latitude and longitude values.
 * The seven parameters match the shape of the onRetailerSelected callback that the retailer list
 * screen receives.
 */
package com.renmenia.ecash

import android.location.Location
import androidx.navigation.NavHostController
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.ecash.presentation.barcode.navigateToBarCode
import com.renmenia.ecash.utils.formatToFourDecimals

class RetailerClickAction(
    private val analytics: AnalyticsTracker,
    private val navController: NavHostController,
) : (String, String, Boolean, String, Int, String?, Location?) -> Unit {
    override fun invoke(
        partnerId: String,
        retailerName: String,
        isWalmart: Boolean,
        logoUrl: String,
        placeHolderResId: Int,
        logoCacheKey: String?,
        location: Location?,
    ) {
        analytics.trackEvent("CashDeposit_RetailerSelection", retailerName)
        // Tracking runs before navigation. A null location sends null for both latitude and
        // longitude, and a non-null one formats each coordinate separately through
        // formatToFourDecimals.
        navController.navigateToBarCode(
            partnerId = partnerId,
            retailerName = retailerName,
            isWalmart = isWalmart,
            logoUrl = logoUrl,
            placeHolder = placeHolderResId,
            logoCacheKey = logoCacheKey,
            latitude = location?.latitude?.let { formatToFourDecimals(it) },
            longitude = location?.longitude?.let { formatToFourDecimals(it) },
        )
    }
}
