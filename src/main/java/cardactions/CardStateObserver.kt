package cardactions

import com.aldania.core.features.settings.managecard.ManageCardFragment
import com.aldania.networkcorelib.connections.scc.data.Paymentinstrument

/**
 * Draws the account's card on the manage card page: the holder's name and the last four digits; once the card's
 * details are loaded (its back shown), the whole number, expiry and security code.
 */
class CardStateObserver(private val fragment: ManageCardFragment) {
    fun invoke(card: Paymentinstrument) {
        val view = fragment.fragmentManageCardBinding.bankCardView
        val details = fragment.pages.virtualCardInfo?.paymentinstrument?.privatedata
        view.setCardUser(card.embossedname)
        view.setCardNumber(details?.pan?.chunked(4)?.joinToString(" ") ?: "•••• •••• •••• ${card.last4pan}")
        val month = details?.month
        val year = details?.year
        view.setCardDate(if (month != null && year != null) "$month/${year.takeLast(2)}" else "")
        view.setCardCvv(details?.cvv ?: "•••")
        view.setCopyNumberEnable(details?.pan != null)
        view.setPinAction(!card.ispinset)
    }
}
