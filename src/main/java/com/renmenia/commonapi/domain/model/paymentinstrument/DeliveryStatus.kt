/*
 * Gson model pairing a private status code with a public, mutable CardDeliveryStatus description.
 * Equality requires both fields to match, and the description is compared through its own equals.
 * The hash combines the fields as 31 * code hash + desc hash.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

class DeliveryStatus(
    @SerializedName("code")
    private var code: String? = null,
    @SerializedName("desc")
    var desc: CardDeliveryStatus? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryStatus) return false

        if (code != other.code) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryStatus(code=$code, desc=$desc)"
    }
}
