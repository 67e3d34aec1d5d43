package rules

import com.aldania.networkcorelib.connections.financialhealth.FinancialHealthConnection
import kotlinx.coroutines.CoroutineScope

/** Asks the gateway for the customer's financial health opt-in and hands it to [state]'s account info. */
class RuleDisplayStateMapper(
    private val state: RuleDisplayState,
    private val connection: FinancialHealthConnection?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = (connection ?: FinancialHealthConnection()).getFinancialOptIn()
        if (response.isResponseSuccessful) state.accountInfo.value = response
    }
}
