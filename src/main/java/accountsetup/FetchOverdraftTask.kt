package accountsetup

import accounts.AccountRepository
import com.aldania.networkcorelib.connections.account.AccountConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches whether the deposit account is signed up for overdraft protection and publishes it on
 * [viewModel]; [refresh] true reloads even when a status is known.
 */
fun FetchOverdraftTask(refresh: Boolean, viewModel: OverdraftViewModel): suspend CoroutineScope.() -> Unit = {
    if (!refresh && viewModel.overdraftStatus.value != null) {
        viewModel.overdraftStatus.postValue(viewModel.overdraftStatus.value)
    } else {
        val response = AccountConnection().getDDAAccounts()
        if (response.isResponseSuccessful) {
            val account = response.accounts?.firstOrNull { it.accountidentifier == AccountRepository.ddaAccountId() }
                ?: response.accounts?.firstOrNull()
            viewModel.overdraftStatus.postValue(account?.issignedupforoverdraft == true)
        } else {
            viewModel.overdraftError.postValue(response)
        }
    }
}
