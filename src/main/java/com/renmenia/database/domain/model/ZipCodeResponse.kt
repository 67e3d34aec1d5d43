/*
 * One lookup match; formatAddress yields, for example, 12345, Springfield, or the suggestion
 * alone.
 */
package com.renmenia.database.domain.model

data class ZipCodeResponse(
    val id: String?,
    val zipcode: String?,
    val suggestion: String?
) {

    fun formatAddress() = (zipcode?.let { "$it, " } ?: "") + suggestion
}
