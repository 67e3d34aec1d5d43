package cbl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Where the credit builder loan pages go next (shared by the home pages), and the customer's loan as the
 * gateway gives it ([loanResponse], posted to [loanDetail] once loaded; null posted when it could not be read).
 */
class CreditBuilderLoanNavigator : ViewModel() {
    val destination = MutableLiveData<String>()

    var loanResponse: LoanDetailResponse? = null
        private set
    private val loanSource = MutableLiveData<LoanDetailResponse?>()
    val loanDetail: LiveData<LoanDetailResponse?> get() = loanSource

    /** Whether the customer holds a loan (its summary), not only the programme's terms. */
    val isLoanLoaded: Boolean get() = loanResponse?.summary != null

    /** Loads the loan's detail of [scope] (again when [force], else only while none is held). */
    fun loadLoanDetail(scope: Int, force: Boolean) {
        if (!force && loanResponse != null) {
            loanSource.value = loanResponse
            return
        }
        viewModelScope.launch {
            val response = CBLConnection().getLoanDetail(scope)
            if (response.isResponseSuccessful) loanResponse = response
            loanSource.value = if (response.isResponseSuccessful) response else null
        }
    }

    /** Whether the loan is open (its summary's status). */
    fun isLoanActive(): Boolean = loanResponse?.summary?.status.equals("Active", ignoreCase = true)

    val eligibility = LoanActionEligibility()

    /** What the customer may do with an open loan: 1 close it, 2 hold it. */
    class LoanActionEligibility {
        fun isEligible(active: Boolean, action: Int, loan: LoanDetailResponse): Boolean {
            val summary = loan.summary ?: return false
            if (!active) return false
            return when (action) {
                // Closing waits for the programme's least time from the loan's start.
                1 -> {
                    val closure = loan.creditbuilderloanconfig?.closure ?: return true
                    val start = runCatching { LocalDate.parse(summary.startdate.take(10)) }.getOrNull() ?: return false
                    !start.plusMonths(closure.minmonth.toLong()).plusDays(closure.minday.toLong()).isAfter(LocalDate.now())
                }
                // A hold is for a loan whose payment is past due.
                2 -> summary.ispaymentpassdue
                else -> false
            }
        }
    }
}
