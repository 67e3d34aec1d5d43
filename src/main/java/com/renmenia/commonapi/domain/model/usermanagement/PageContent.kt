/*
 * Holds only the page title, read from the title key.
 */
package com.renmenia.commonapi.domain.model.usermanagement

import com.google.gson.annotations.SerializedName

data class PageContent(
    @SerializedName("title") val title: String? = null
)
