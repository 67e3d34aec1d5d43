/*
 * Gson model for an endpoint's handle data: the handle plus first, last and user names, all
 * optional.
 */
package com.renmenia.commonapi.domain.model.transfer.request

import com.google.gson.annotations.SerializedName

data class HandleData(
    @SerializedName("handle")
    val handle: String? = null,
    @SerializedName("firstname")
    val firstName: String? = null,
    @SerializedName("lastname")
    val lastName: String? = null,
    @SerializedName("username")
    val userName: String? = null
)
