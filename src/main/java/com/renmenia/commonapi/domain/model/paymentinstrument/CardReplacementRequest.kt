/*
 * Request body for a replacement card: loss type, optional dates as strings, police notice,
 * delivery method, notes and material type.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

/**
 * There are no defaults, so every field must be passed, even the nullable ones.
 */
data class CardReplacementRequest(
    @SerializedName("losstype")
    val lossType: String,

    @SerializedName("datelastused")
    val lastUsedDate: String?,

    @SerializedName("datediscoveredmissing")
    val discoveredMissingDate: String?,

    @SerializedName("policenotified")
    val isPoliceNotified: Boolean,

    @SerializedName("deliverymethod")
    val deliveryMethod: DeliveryMethod?,

    @SerializedName("notes")
    val notes: String?,

    @SerializedName("productmaterialtype")
    val productMaterialType: String?,
)
