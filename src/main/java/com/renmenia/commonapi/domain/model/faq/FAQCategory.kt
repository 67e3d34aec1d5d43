/*
 * Holds one FAQ category's id and title, with equality, hashing and printing based on both values.
 */
package com.renmenia.commonapi.domain.model.faq

import com.google.gson.annotations.SerializedName

class FAQCategory {
    /**
     * lateinit: if Gson never sets id or title, e.g. because the key is missing, reading it throws
     * UninitializedPropertyAccessException. equals, hashCode and toString all read both fields.
     */
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("title")
    lateinit var title: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAQCategory) return false
        if (id != other.id) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "FAQCategory(" +
                "id=${id}, " +
                "title=$title" +
                ")"
    }
}
