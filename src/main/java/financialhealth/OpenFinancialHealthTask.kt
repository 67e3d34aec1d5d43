package financialhealth

import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.financialhealth.FinancialHealthConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the financial health pages: the customer's enrolment (the opt-in) is loaded from the
 * gateway into [FinancialHealthViewModel.status]; enrolled customers get the page itself, others
 * the landing. A refused load posts the gateway's error and opens nothing.
 */
fun OpenFinancialHealthTask(viewModel: FinancialHealthViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.isLoading.postValue(true)
    val response = FinancialHealthConnection().getFinancialOptIn()
    if (response.isResponseSuccessful) {
        val enrolled = response.optIn == true
        viewModel.status.postValue(enrolled)
        viewModel.destination.postValue(if (enrolled) R.id.financial_health_fragment else R.id.financial_health_landing_fragment)
    } else {
        val error = response.errors?.firstOrNull()
        viewModel.error.postValue(error?.message ?: error?.description ?: "")
    }
    viewModel.isLoading.postValue(false)
}
