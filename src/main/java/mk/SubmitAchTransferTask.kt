package mk

import cashback.CashbackResult
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.networkcorelib.connections.achpull.data.AchTransferRequest
import kotlin.coroutines.Continuation

/**
 * Sends the pull from the bank: a transfer made gives its id and true; a bank whose sign-in expired
 * gives the gateway's token to sign in again and false; a refusal gives the gateway's reason.
 */
class SubmitAchTransferTask(
    private val viewModel: MoneyMovementAchPullConfirmViewModel,
    private val request: AchTransferRequest,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.connection.achTransfer(request)
        val transfer = response.transfer
        when {
            !response.isResponseSuccessful ->
                viewModel.transferHelper.errorData.value = response.errors?.firstOrNull()?.message.orEmpty()
            !response.publictoken.isNullOrEmpty() ->
                viewModel.transferHelper.resultData.value = CashbackResult(Pair(response.publictoken!!, false))
            else ->
                viewModel.transferHelper.resultData.value =
                    CashbackResult(Pair(transfer?.transferIdentifier.orEmpty(), true))
        }
    }
}
