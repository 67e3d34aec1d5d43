/*
 * Immutable row of a title and its content, plus two display flags. Equality, hashing and text
 * output are written by hand, the way a data class would generate them.
 */
package com.renmenia.billpay.presentation.base

class DetailRow(
    val title: String,
    val content: String,
    val mustKeep: Boolean,
    val singleLine: Boolean,
) {
    /**
     * Folds the fields in with multiplier 31; each flag adds 1 when true and 0 when false.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (if (mustKeep) 1 else 0)
        result = 31 * result + (if (singleLine) 1 else 0)
        return result
    }

    /**
     * Rows are equal only when all four fields match, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailRow) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (mustKeep != other.mustKeep) return false
        if (singleLine != other.singleLine) return false

        return true
    }

    /**
     * The text is labelled BaseResultModel rather than DetailRow.
     */
    override fun toString(): String {
        return "BaseResultModel(title=$title, " +
            "content=$content, " +
            "mustKeep=$mustKeep, " +
            "singleLine=$singleLine)"
    }
}
