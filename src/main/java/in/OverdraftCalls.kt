package `in`

import com.aldania.networkcorelib.connections.overdraft.OverdraftConnection
import com.aldania.networkcorelib.connections.overdraft.data.OverdraftEligibilityResponse
import kotlin.coroutines.Continuation

/** The introduction's load: the account's overdraft eligibility with the programme's tiers. */
class ProcessingCallback(private val continuation: Continuation<*>?) : suspend () -> OverdraftEligibilityResponse {
    override suspend fun invoke(): OverdraftEligibilityResponse = OverdraftConnection().getOverdraftEligibility()
}

/** The eligibility answer goes to the introduction's view model. */
class TiersResponseHandler(private val viewModel: VaultTransferAndDeleteViewModel) : (OverdraftEligibilityResponse) -> Unit {
    override fun invoke(response: OverdraftEligibilityResponse) = viewModel.onEligibility(response)
}
