/*
 * Named configuration entry whose config map holds values of any type.
 */
package com.renmenia.commonapi.domain.model.configuration

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("config") val config: HashMap<String, Any>? = null,
    @SerializedName("name") val name: String? = ""
)
