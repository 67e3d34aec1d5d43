package financialhealth

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opening the financial health pages: [status] the customer's enrolment (OpenFinancialHealthTask
 * loads it), [destination] the page to open with [pendingArgs], [isLoading] while it is worked out,
 * [error] when it fails.
 */
class FinancialHealthViewModel : ViewModel() {
    var pendingArgs: Bundle? = null
    val destination = MutableLiveData<Int>()
    val error = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val status = MutableLiveData<Boolean>()

    /** Runs a task of this model in its scope. */
    val taskRunner = TaskRunner()

    inner class TaskRunner {
        fun run(task: suspend CoroutineScope.() -> Unit) {
            viewModelScope.launch(block = task)
        }
    }
}
