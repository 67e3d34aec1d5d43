/*
 * Configuration response wrapping a list of Item entries, null by default.
 */
package com.renmenia.commonapi.domain.model.configuration

import com.google.gson.annotations.SerializedName

data class SDKConfigurationResponse(
    @SerializedName("items") val items: List<Item>? = null
)
