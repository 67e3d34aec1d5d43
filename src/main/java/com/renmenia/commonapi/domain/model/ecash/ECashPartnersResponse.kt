/*
 * Models the list of cash partners in a reply. Gson reads each Partner's id, name, retailer code,
 * retailer name, logo URL, display priority and face fee from lowercase JSON keys.
 */
package com.renmenia.commonapi.domain.model.ecash

import com.google.gson.annotations.SerializedName

data class ECashPartnersResponse
/**
 * partners defaults to null, so a reply without the key leaves no list at all rather than an empty
 * one.
 */
@JvmOverloads
constructor(
        @SerializedName("partners")
        var partners: List<Partner>? = null
) {

    // Here faceFee is a String, not the BigDecimal used in BarcodesResponse, and
    // retailerDisplayPriority is the only non-null field.
    data class Partner(
            @SerializedName("partnerid")
            var partnerId: String?,
            @SerializedName("partnername")
            var partnerName: String?,
            @SerializedName("retailercode")
            var retailerCode: String?,
            @SerializedName("retailername")
            var retailerName: String?,
            @SerializedName("retailerdisplaypriority")
            var retailerDisplayPriority: Int,
            @SerializedName("retailerlogourl")
            var retailerLogoUrl: String?,
            @SerializedName("facefee")
            var faceFee: String?,
    )
}
