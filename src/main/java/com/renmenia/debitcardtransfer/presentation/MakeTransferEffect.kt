/*
 * One-off actions the make-transfer logic asks its screen to perform: navigate, show a card picker
 * with given items, or show a notice.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.debitcardtransfer.model.DebitCardUiItem

sealed class MakeTransferEffect {
    object NavigateAction: MakeTransferEffect()

    data class ShowSelectCardDialog(val data: List<DebitCardUiItem>): MakeTransferEffect()

    object ShowNotice: MakeTransferEffect()
}
