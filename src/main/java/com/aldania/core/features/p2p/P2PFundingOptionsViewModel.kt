package com.aldania.core.features.p2p

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.externalcards.ExternalCardsConnection
import com.aldania.networkcorelib.connections.externalcards.data.GetDebitCardsResponse

/** The account's linked debit cards, which the payment method page offers as ways to pay. */
class P2PFundingOptionsViewModel : ViewModel() {
    val fundingOptionsLiveData = MutableLiveData<GetDebitCardsResponse>()
    var cardsResponse: GetDebitCardsResponse? = null

    suspend fun getDebitCards(accountId: String): GetDebitCardsResponse =
        ExternalCardsConnection().getDebitCards(accountId)
}
