package accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/** The account the pages act for: the customer's checking account as loaded ([SelectedAccount.feature]: its product, "DDA"). */
class AccountManager private constructor() {
    class SelectedAccount(val accountIdentifier: String?, val feature: String?)

    val selectedAccount: LiveData<SelectedAccount?> =
        AccountRepository.accountsLive.map { list -> list?.firstOrNull()?.let { SelectedAccount(it.accountidentifier, "DDA") } }

    companion object {
        val instance: AccountManager? by lazy { AccountManager() }
    }
}
