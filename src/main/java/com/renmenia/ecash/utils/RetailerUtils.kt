/*
 * Helpers for the retailer screens: a table from retailer keys to icon resources, window
 * brightness control, a maps search for a retailer, a one-shot last-known-location request and
 * four-decimal rounding. The maps and location helpers take their context from ApplicationProvider
 * instead of a caller. With no application available, they do nothing or report null.
 */
package com.renmenia.ecash.utils

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import com.google.android.gms.location.LocationServices
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.theme.ApplicationProvider
import java.math.BigDecimal

/**
 * Keys are lowercase with spaces and punctuation removed, such as "seveneleven" or "food4less". A
 * name must be normalised the same way before lookup, and any other key returns null from the map.
 */
val retailerIcons: Map<String, Int> = mapOf(
    "albertsons" to ResourceIds.retailer_albertsons,
    "bakers" to ResourceIds.retailer_bakers,
    "calsconvenience" to ResourceIds.retailer_calsconvenience,
    "candk" to ResourceIds.retailer_candk,
    "caseys" to ResourceIds.retailer_caseys,
    "cefco" to ResourceIds.retailer_cefco,
    "circlek" to ResourceIds.retailer_circlek,
    "citymarket" to ResourceIds.retailer_citymarket,
    "cumberlandfarms" to ResourceIds.retailer_cumberlandfarms,
    "cvs" to ResourceIds.retailer_cvs,
    "dillons" to ResourceIds.retailer_dillons,
    "dollargeneral" to ResourceIds.retailer_dollargeneral,
    "duanereade" to ResourceIds.retailer_duanereade,
    "familydollar" to ResourceIds.retailer_familydollar,
    "food4less" to ResourceIds.retailer_food4less,
    "foodlion" to ResourceIds.retailer_foodlion,
    "foodsco" to ResourceIds.retailer_foodsco,
    "fredmeyer" to ResourceIds.retailer_fredmeyer,
    "frescoymas" to ResourceIds.retailer_frescoymas,
    "frys" to ResourceIds.retailer_frys,
    "gerbes" to ResourceIds.retailer_gerbes,
    "giantcompany" to ResourceIds.retailer_giantcompany,
    "giantfoodstore" to ResourceIds.retailer_giantfoodstore,
    "gomart" to ResourceIds.retailer_gomart,
    "gpm" to ResourceIds.retailer_gpm,
    "hannaford" to ResourceIds.retailer_hannaford,
    "harristeeter" to ResourceIds.retailer_harristeeter,
    "harveys" to ResourceIds.retailer_harveys,
    "heb" to ResourceIds.retailer_heb,
    "holidaystation" to ResourceIds.retailer_holidaystation,
    "hucks" to ResourceIds.retailer_hucks,
    "jacksonsfoodstores" to ResourceIds.retailer_jacksonsfoodstores,
    "jayc" to ResourceIds.retailer_jayc,
    "kingsoopers" to ResourceIds.retailer_kingsoopers,
    "kroger" to ResourceIds.retailer_kroger,
    "kumandgo" to ResourceIds.retailer_kumandgo,
    "kwiktrip" to ResourceIds.retailer_kwiktrip,
    "loves" to ResourceIds.retailer_loves,
    "marianos" to ResourceIds.retailer_marianos,
    "metromarket" to ResourceIds.retailer_metromarket,
    "officedepot" to ResourceIds.retailer_officedepot,
    "payless" to ResourceIds.retailer_payless,
    "picknsave" to ResourceIds.retailer_picknsave,
    "pilot" to ResourceIds.retailer_pilot,
    "qfc" to ResourceIds.retailer_qfc,
    "ralphs" to ResourceIds.retailer_ralphs,
    "riteaid" to ResourceIds.retailer_riteaid,
    "royalfarms" to ResourceIds.retailer_royalfarms,
    "ruler" to ResourceIds.retailer_ruler,
    "seveneleven" to ResourceIds.retailer_seveneleven,
    "sheetz" to ResourceIds.retailer_sheetz,
    "smiths" to ResourceIds.retailer_smiths,
    "spartan" to ResourceIds.retailer_spartan,
    "stopandshop" to ResourceIds.retailer_stopandshop,
    "tapetro" to ResourceIds.retailer_tapetro,
    "theexchange" to ResourceIds.retailer_theexchange,
    "thorntons" to ResourceIds.retailer_thorntons,
    "tops" to ResourceIds.retailer_tops,
    "walgreens" to ResourceIds.retailer_walgreens,
    "walmart" to ResourceIds.retailer_walmart,
    "weis" to ResourceIds.retailer_weis,
    "winndixie" to ResourceIds.retailer_winndixie,
)

/**
 * The attributes are read, changed and assigned back because the window applies the new brightness
 * when they are assigned. Per WindowManager.LayoutParams, 0 to 1 sets a fixed level and a negative
 * value returns to the user's preference. An activity without a window is left unchanged.
 */
fun Activity.setScreenBrightness(screenBrightness: Float) {
    window?.let {
        val layoutParams = window.attributes
        layoutParams.screenBrightness = screenBrightness
        it.attributes = layoutParams
    }
}

/**
 * The Google Maps app gets a geo query at 0,0, so it searches by name alone. The name is
 * URL-encoded in both this query and the web fallback, so a name like "C&K" cannot break the
 * query.
 */
fun openRetailerInMaps(retailerName: String) {
    val context = ApplicationProvider.getApplication()
    context?.applicationContext?.let {
        val uri = Uri.parse("geo:0,0?q=${Uri.encode(retailerName)}")
        Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage("com.google.android.apps.maps")
            // The intent is started from the application context, not an activity, so it needs a
            // new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A null result means no installed app handles the maps intent. If the web URL does
            // not resolve either, the call does nothing.
            if (resolveActivity(it.packageManager) != null) {
                it.startActivity(this)
            } else {
                with("https://www.google.com/maps/search/?api=1&query=${Uri.encode(retailerName)}") {
                    Intent(Intent.ACTION_VIEW, Uri.parse(this))
                }.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (resolveActivity(it.packageManager) != null) {
                        it.startActivity(this)
                    }
                }
            }
        }
    }
}

/**
 * Reports the fused provider's cached last location. Success can still deliver null when no fix is
 * cached. A failed task or a missing application context also gives null, so the listener must
 * handle null.
 */
fun requestCurrentLocation(
    onLocationListener: ((location: Location?) -> Unit),
) {
    val context = ApplicationProvider.getApplication()
    context?.applicationContext?.let {
        LocationServices.getFusedLocationProviderClient(it)
            .lastLocation.addOnSuccessListener { location ->
                onLocationListener(location)
            }.addOnFailureListener {
                onLocationListener(null)
            }
    } ?: onLocationListener(null)
}

/**
 * BigDecimal(value) keeps the exact binary value, rounds half up to four places and converts back
 * to Double, so trailing zeros drop: 1.23456 gives "1.2346" but 3.0 gives "3.0".
 */
fun formatToFourDecimals(value: Double): String {
    val bigDecimal = BigDecimal(value)
    val roundedValue = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).toDouble()
    return roundedValue.toString()
}
