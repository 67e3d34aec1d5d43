package com.renmenia.ecash.presentation.barcode

import android.net.Uri
import androidx.navigation.NavController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun NavController.navigateToBarCode(
    partnerId: String,
    retailerName: String,
    isWalmart: Boolean,
    logoUrl: String,
    placeHolder: Int,
    logoCacheKey: String?,
    latitude: String?,
    longitude: String?
) {
    // Encoding keeps spaces and '/' from breaking path segments, e.g. "a b/c" becomes "a%20b%2Fc";
    // navigation decodes it back.
    val retailerName = Uri.encode(retailerName)
    val logoUrl = Uri.encode(logoUrl)
    // Optional query parameters are only appended when present.
    val logoCacheKey = logoCacheKey?.let{
        "BAR_CODE_ARG_LOGO_CACHE_KEY=${URLEncoder.encode(it, StandardCharsets.UTF_8.toString())}&"
    }?:""

    val latitude = latitude?.let{
        "BAR_CODE_ARG_LATITUDE=${it}&"
    }?:""

    val longitude = longitude?.let{
        "BAR_CODE_ARG_LONGITUDE=${it}"
    }?:""

    // The "?" is always added, even when all three optional parts are empty.
    val route = "bar_code_route/$partnerId/$retailerName/$isWalmart/$logoUrl/$placeHolder?$logoCacheKey$latitude$longitude"
    navigate(route)
}
