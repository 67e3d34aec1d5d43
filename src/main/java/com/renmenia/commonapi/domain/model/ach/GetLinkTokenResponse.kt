/*
 * Gson model carrying only the link token, null when the key is absent.
 */
package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName

data class GetLinkTokenResponse(
	@field:SerializedName("linktoken")
	val linktoken: String? = null,
)
