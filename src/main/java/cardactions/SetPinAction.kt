package cardactions

import com.aldania.core.features.settings.managecard.ManageCardFragment

/** The card's "set PIN" link: opens the ATM PIN page (not for the wallet). */
class SetPinAction(private val fragment: ManageCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToPin(false)
    }
}
