/*
 * Loads the loan's statements through the account connection in the view model's scope and
 * publishes two read-only streams. Pages can observe the list and a success flag but cannot set
 * either one.
 */
package creditbuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.Statement
import kotlinx.coroutines.launch

/** The credit builder loan's statements ([statements]); [statementsStatus] tells whether the last load was answered. */
class CreditBuilderViewModel : ViewModel() {
    private val statementsSource = MutableLiveData<List<Statement>?>()
    private val statusSource = MutableLiveData<Boolean>()
    val statements: LiveData<List<Statement>?> get() = statementsSource
    val statementsStatus: LiveData<Boolean> get() = statusSource

    fun loadStatements() {
        viewModelScope.launch {
            val response = AccountConnection().getStatements(0, STATEMENT_CYCLES, isCBL = true)
            // A failed answer keeps the last list in place and only the status turns false. A null
            // list in a successful answer becomes an empty list, so "no statements" differs from
            // "nothing loaded yet".
            if (response.isResponseSuccessful) statementsSource.value = response.statements.orEmpty()
            // The status is set after the list, so an observer of the status that reads statements
            // sees the new list.
            statusSource.value = response.isResponseSuccessful
        }
    }

    companion object {
        private const val STATEMENT_CYCLES = 12
    }
}
