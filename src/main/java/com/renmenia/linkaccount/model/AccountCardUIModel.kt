/*
 * UI model for one row in a list of linked accounts and debit cards. The ItemType picks the row's
 * label, and an optional CardItem travels with it, defaulting to null.
 */
package com.renmenia.linkaccount.model

import com.renmenia.commonapi.domain.model.externalcards.CardItem
import com.renmenia.greendotmobilesdk.StringRes

data class AccountCardUIModel(
    val type: ItemType,
    val card: CardItem? = null
) {
    enum class ItemType {
        LinkedAccount,
        AddLinkedAccount,
        LinkedDebitCard,
        AddDebitCard
    }

    /**
     * Both linked types share linkedItemTitle. The when is exhaustive, so adding an ItemType
     * requires a branch here.
     */
    fun getLabelResId(): Int {
        return when (type) {
            ItemType.LinkedAccount    -> StringRes.linkedItemTitle
            ItemType.AddLinkedAccount -> StringRes.addLinkedAccountTitle
            ItemType.LinkedDebitCard  -> StringRes.linkedItemTitle
            ItemType.AddDebitCard     -> StringRes.addDebitCardTitle
        }
    }
}
