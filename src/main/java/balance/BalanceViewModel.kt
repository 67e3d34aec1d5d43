package balance

import accounts.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import java.math.BigDecimal

/** The available balance of the session's deposit account, each time the accounts load. */
class BalanceViewModel : ViewModel() {
    val balanceState: LiveData<BigDecimal?> =
        AccountRepository.accountsLive.map { list -> list?.firstOrNull()?.availablebalance }
}
