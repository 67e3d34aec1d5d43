package rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** What the account menu shows of the customer's financial health: the opt-in ([accountInfo]). */
class RuleDisplayState : ViewModel() {
    val accountInfo = MutableLiveData<FinancialOptInResponse>()

    /** Runs the model's requests while the model lives. */
    val requestScope = RequestScope(viewModelScope)

    class RequestScope(private val scope: CoroutineScope) {
        fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    }
}
