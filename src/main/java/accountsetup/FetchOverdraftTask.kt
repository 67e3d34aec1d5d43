package accountsetup

import accounts.AccountRepository
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.overdraft.OverdraftConnection
import kotlinx.coroutines.CoroutineScope
import overdraftconfig.Overdraft
import xf.AccountDataHolder
import xm.CardState

/**
 * Fetches whether the deposit account is signed up for overdraft protection (with its balance and
 * the programme's tiers, which the overdraft pages show) and publishes it on [viewModel];
 * [refresh] true reloads even when a status is known.
 */
fun FetchOverdraftTask(refresh: Boolean, viewModel: OverdraftViewModel): suspend CoroutineScope.() -> Unit = {
    if (!refresh && viewModel.overdraftStatus.value != null) {
        viewModel.overdraftStatus.postValue(viewModel.overdraftStatus.value)
    } else {
        val response = AccountConnection().getDDAAccounts()
        val eligibility = if (response.isResponseSuccessful) OverdraftConnection().getOverdraftEligibility() else response
        if (response.isResponseSuccessful && eligibility.isResponseSuccessful) {
            val account = response.accounts?.firstOrNull { it.accountidentifier == AccountRepository.ddaAccountId() }
                ?: response.accounts?.firstOrNull()
            Overdraft.load(eligibility as com.aldania.networkcorelib.connections.overdraft.data.OverdraftEligibilityResponse)
            AccountDataHolder.cardState = account?.availablebalance?.let { CardState(it) }
            AccountDataHolder.isOverdraftEnabled = account?.issignedupforoverdraft == true
            viewModel.overdraftStatus.postValue(account?.issignedupforoverdraft == true)
        } else {
            viewModel.overdraftError.postValue(eligibility)
        }
    }
}
