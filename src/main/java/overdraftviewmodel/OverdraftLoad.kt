package overdraftviewmodel

import accounts.AccountRepository
import accountsetup.OverdraftViewModel
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import kotlin.coroutines.Continuation
import xf.AccountDataHolder
import xm.CardState

/** The protection page's load for [customerId]: the customer's deposit accounts with their balances. */
class PaymentDetailViewModel(val customerId: String, private val continuation: Continuation<*>?) : suspend () -> DDAAccountsResponse {
    override suspend fun invoke(): DDAAccountsResponse = AccountConnection().getDDAAccounts()
}

/** The deposit account's balance, kept for the overdraft pages, goes to the protection page. */
class OverdraftLoadAction(private val viewModel: OverdraftViewModel) : (DDAAccountsResponse) -> Unit {
    override fun invoke(response: DDAAccountsResponse) {
        val account = response.accounts?.firstOrNull { it.accountidentifier == AccountRepository.ddaAccountId() }
            ?: response.accounts?.firstOrNull()
        val balance = account?.availablebalance?.let { CardState(it) }
        AccountDataHolder.cardState = balance
        viewModel.cardState.value = balance
    }
}
