package financialhealth

import com.aldania.go2bank.R
import kotlinx.coroutines.CoroutineScope

/** Opens the financial health pages: enrolled customers get the page itself, others the landing. */
fun OpenFinancialHealthTask(viewModel: FinancialHealthViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.isLoading.postValue(true)
    val enrolled = viewModel.status.value == true
    viewModel.destination.postValue(if (enrolled) R.id.financial_health_fragment else R.id.financial_health_landing_fragment)
    viewModel.isLoading.postValue(false)
}
