/*
 * Holds the message string of the mobile menu call to action, null when absent.
 */
package com.renmenia.commonapi.domain.model.usermanagement

import com.google.gson.annotations.SerializedName

data class MobileMenuCTA(
    @SerializedName("message") val message: String? = null
)
