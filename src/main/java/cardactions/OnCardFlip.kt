package cardactions

import com.aldania.core.features.settings.managecard.ManageCardFragment

/** The manage card page's card turned over: its back shows the card's details, loaded for the account. */
class OnCardFlip(private val fragment: ManageCardFragment) : () -> Unit {
    override fun invoke() {
        val info = fragment.accountInfoViewModel
        fragment.pages.loadCardDetails(info.accountType, info.accountIdentifier ?: "")
    }
}
