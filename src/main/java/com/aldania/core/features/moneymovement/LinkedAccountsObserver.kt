package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** The linked bank accounts loaded: the linked cards and accounts page keeps them and lists them. */
class LinkedAccountsObserver(private val fragment: ManageDebitCardsFragment) : Observer<List<CardItem>> {
    override fun onChanged(value: List<CardItem>) {
        fragment.bankCards = ArrayList(value)
        fragment.bankAccountAdapter?.submit(value)
    }
}
