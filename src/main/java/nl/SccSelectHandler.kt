package nl

import com.aldania.core.features.settings.managecard.SelectCardFragment
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import payment.PaymentInstrumentType
import xf.AccountDataHolder

/** A secured credit card account tapped on the select card page: opens manage card for its card. */
class SccSelectHandler(private val fragment: SelectCardFragment) : (Sccaccount) -> Unit {
    override fun invoke(account: Sccaccount) {
        SelectCardFragment.openManageCard(fragment, PaymentInstrumentType.SCC, account.accountidentifier, account.status, AccountDataHolder.getLast4Pan(account))
    }
}
