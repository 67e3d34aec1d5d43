/*
 * Fetches the user profile on the main dispatcher and keeps the first user's identifier as the
 * customer id.
 */
package wallet

import accounts.AccountRepository
import com.aldania.networkcorelib.connections.account.AccountConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Loads the customer's profile and keeps the customer id in [AccountRepository]. */
object CustomerProfileLoader {
    /**
     * With SupervisorJob, one failed load leaves the scope open for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun load() {
        scope.launch {
            val response = AccountConnection().getUserProfile()
            if (response.isResponseSuccessful) {
                // No users stores an empty id; a refused answer keeps the old one.
                AccountRepository.customerIdentifier = response.users?.firstOrNull()?.useridentifier ?: ""
            }
        }
    }
}
