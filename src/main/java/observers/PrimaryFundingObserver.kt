package observers

import androidx.lifecycle.Observer
import com.aldania.core.features.p2p.CblService
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo

/** Lets the request page go on only while it has an open, unlocked account for the money. */
class PrimaryFundingObserver(private val fragment: CblService) : Observer<DDAAccountInfo?> {
    override fun onChanged(value: DDAAccountInfo?) {
        fragment.setFundingEnabled(value != null && value.islocked != true &&
            !value.accountstatus.equals("closed", ignoreCase = true))
    }
}
