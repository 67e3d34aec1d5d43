/*
 * Wraps a single nullable string setting read from JSON key "value", compared and hashed by that
 * string alone, with a null value hashing to 0.
 */
package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

class AppSettingsResponse (@SerializedName(value = "value")
                           val value: String? = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSettingsResponse) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AppSettingsResponse(value=$value)"
    }
}
