/*
 * One retailer row for display: ids, name, logo URL with drawable placeholder, optional cache key,
 * formatted fee.
 */
package com.renmenia.ecash.presentation.retaillist

import androidx.annotation.DrawableRes

data class RetailerItemModel(
    val partnerId: String,
    val retailerName: String,
    val isWalmart: Boolean,
    @param:DrawableRes val logoPlaceHolder: Int,
    val logoUrl: String,
    val logoCacheKey: String? = null,
    val fee: String,
)
