/*
 * Observes the chosen card, stores it on the fragment, then hands it to openConfirm as a DEPOSIT
 * toward the confirm destination.
 */
package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementAmountInputFragment.AmountTransferType
import com.aldania.core.features.moneymovement.MoneyMovementOutSelectCardFragment
import com.aldania.core.features.moneymovement.openConfirm
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** A card was chosen: the confirmation of sending the amount to it. */
class CardSelectedListener(private val fragment: MoneyMovementOutSelectCardFragment) : Observer<CardItem?> {
    override fun onChanged(value: CardItem?) {
        // A null card returns before assigning, so selectedCard keeps its old value and nothing
        // opens.
        fragment.selectedCard = value ?: return
        fragment.openConfirm(value, AmountTransferType.DEPOSIT, R.id.money_movement_confirm_fragment)
    }
}
