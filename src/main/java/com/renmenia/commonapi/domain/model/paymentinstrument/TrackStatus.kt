/*
 * Shipping tracking details for one card: tracking number, delivery method and status, shipped and
 * estimated dates kept as raw strings, cardholder name and material type.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

/**
 * Only deliveryMethod is non-null and has no default, so Kotlin callers must always supply it.
 */
data class TrackStatus(
    @SerializedName("last4pan")
    var last4pan: String? = null,
    @SerializedName("trackingnumber")
    var trackingNumber: String? = null,
    @SerializedName("deliverymethod")
    var deliveryMethod: DeliveryMethod,
    @SerializedName("deliverystatus")
    var deliveryStatus: DeliveryStatus? = null,
    @SerializedName("shippeddate")
    var shippedDate: String? = null,
    @SerializedName("estimateddeliverydate")
    var estimatedDeliveryDate: String? = null,
    @SerializedName("cardholdername")
    var cardHolderName: String? = null,
    @SerializedName("productmaterialtype")
    var productMaterialType: String? = null,
)
