package mk

import kotlin.coroutines.Continuation

/** Reads the banks linked to the account, the one the money comes from among them. */
class LoadLimitsAction(
    private val viewModel: AchAmountInputViewModel,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.connection.getExternalBankAccounts()
        if (response.isResponseSuccessful) {
            viewModel.balanceState.value = response.bankaccounts.orEmpty()
        } else {
            viewModel.errorState.value = response.errors?.firstOrNull()?.message
        }
    }
}
