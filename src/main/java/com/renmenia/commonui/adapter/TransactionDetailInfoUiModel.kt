/*
 * Pairs a title and content with a DetailUiType and a sticky flag. DetailUiType variants compare
 * by identity in equals.
 */
package com.renmenia.commonui.adapter

data class TransactionDetailInfoUiModel(
    val title: String,
    val content: String,
    val uiType: DetailUiType = DetailUiType.DefaultUiType(),
    val isSticky: Boolean = true,
) {
    override fun toString(): String {
        return "TransactionDetailInfoUiModel(title=$title, content=$content, uiType=$uiType, isSticky=$isSticky)"
    }
}
