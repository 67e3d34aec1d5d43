/*
 * Gson-mapped list of banners; null rather than empty when absent.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class GetBannersResponse(
    @SerializedName("banners")
    val banners: List<Banner>? = null
)
