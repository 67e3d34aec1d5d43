package card

import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** The linked debit card the current P2P send is funded from (none: the balance). */
object CardInfoStore {
    val cardInfo = MutableLiveData<CardItem?>()
}
