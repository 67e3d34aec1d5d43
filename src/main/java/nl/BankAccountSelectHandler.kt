package nl

import com.aldania.core.features.settings.managecard.SelectCardFragment
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import payment.PaymentInstrumentType

/** A deposit account tapped on the select card page: opens manage card for its debit card. */
class BankAccountSelectHandler(private val fragment: SelectCardFragment) : (DDAAccountsResponse.DDAAccountInfo) -> Unit {
    override fun invoke(account: DDAAccountsResponse.DDAAccountInfo) {
        SelectCardFragment.openManageCard(fragment, PaymentInstrumentType.DDA, account.accountidentifier, account.accountstatus, account.last4pan)
    }
}
