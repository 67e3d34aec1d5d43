/*
 * Terms document entry from the server; url and urlOrContent expose read access to the private
 * URL.
 */
package com.renmenia.commonapi.domain.model.docscenter

import com.google.gson.annotations.SerializedName

data class Term(
    @SerializedName("termcontent")
    var termContent: String? = null,
    @SerializedName("url")
    private var _url: String? = null,
    @SerializedName("updatedtime")
    private var updatedTime: String? = null,
    @SerializedName("termtype")
    var termType: Int? = null,
    @SerializedName("termstate")
    var termState: DocumentAcceptance? = null,
    @SerializedName("termtag")
    private var termTag: Int? = null,
) {
    val url: String?
        get() = _url
    /**
     * Returns url whenever it is non-null, even if empty, and falls back to termContent only when
     * url is null.
     */
    val urlOrContent: String?
        get() = url ?: termContent
}
