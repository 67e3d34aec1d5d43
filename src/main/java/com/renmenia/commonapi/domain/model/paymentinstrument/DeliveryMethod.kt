/*
 * Gson model pairing a delivery method code with its description. Two instances are equal when
 * both fields match, with nulls included. hashCode mixes the fields as 31 * code hash + desc hash,
 * and a null counts as 0.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

class DeliveryMethod(
    @SerializedName("code")
    private var code: String? = null,
    @SerializedName("desc")
    private var desc: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryMethod) return false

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
        return "DeliveryMethod(code=$code, desc=$desc)"
    }
}
