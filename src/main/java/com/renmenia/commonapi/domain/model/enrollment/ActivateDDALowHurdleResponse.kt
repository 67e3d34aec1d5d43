/*
 * Holds the activation status returned for that request. It defaults to null, so a reply without
 * the key leaves it null.
 */
package com.renmenia.commonapi.domain.model.enrollment

import com.google.gson.annotations.SerializedName

data class ActivateDDALowHurdleResponse
@JvmOverloads
constructor(
        @SerializedName("activationstatus")
        val activationstatus: String? = null,
)
