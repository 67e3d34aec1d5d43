/*
 * Holds one attribute name and its value, parsed by Gson; both stay null when their key is
 * missing.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class ConsumerProfileExtension(
    @SerializedName("consumerProfileExtensionAttribute")
    val consumerProfileExtensionAttribute: String? = null,
    @SerializedName("consumerProfileExtensionAttributeValue")
    val consumerProfileExtensionAttributeValue: String? = null
)
