package mk

import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel.PullConfirmError
import kotlin.coroutines.Continuation

/**
 * Checks with the gateway that the bank the money comes from is still linked: its status among the
 * account's linked banks ("" when it is no longer among them); a refused call is a generic error.
 */
class VerifyConnectionTask(
    private val viewModel: MoneyMovementAchPullConfirmViewModel,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.connection.getExternalBankAccounts()
        if (!response.isResponseSuccessful) {
            viewModel.verificationHelper.errorData.value = PullConfirmError.ACH_PULL_CONFIRM_GENERIC_ERROR
            return
        }
        val bank = response.bankaccounts?.firstOrNull {
            it.bankaccountreferenceid == viewModel.bankAccount?.bankaccountreferenceid
        }
        viewModel.verificationHelper.resultData.value = bank?.bankaccountstatus.orEmpty()
    }
}
