package cbl

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse
import com.aldania.networkcorelib.connections.featuremanagement.data.Cure
import kotlinx.coroutines.launch

/**
 * The customer's credit builder loan and the programme's loan terms (its config), loaded from the
 * gateway's cbl connection when the model is made, with whether the customer may apply for one
 * ([isEligible], else the reason, [eligibilityStatus]). The loan pages take it as their activity's
 * model (viewmodel.CBLActivityViewModel, viewmodel.CBLEligibilityViewModel). [handleCure] decides whether a page of the loan may open (true) or the loan needs a cure
 * first, in which case [onCure] gets the cure destination.
 */
class CblLoanDetailViewModel : ViewModel() {
    var loan: LoanDetailResponse? = null
    var accountId: String = ""
    /** A cure the loan's status asks for (e.g. "cure_destination_idv"), none when null. */
    var pendingCure: String? = null
    var isEligible = false
    var eligibilityStatus = 0
    /** The loan's detail as the hub last fetched it ([fetchLoanDetail]). */
    var loanDetail = androidx.lifecycle.MutableLiveData<LoanDetailResponse>()
    /** The loan's detail as the hub's parts read it (the same data as [loanDetail]). */
    val loanDetailLiveData get() = loanDetail
    /** Whether the hub's last fetch of the loan's detail succeeded. */
    val statusLiveData = androidx.lifecycle.MutableLiveData<com.aldania.networkcorelib.gateway.APICallStatus>()
    /** Turns the loan's detail into the part a payment is made against (its due amount and date). */
    val loanDetailConverter = LoanDetailConverter
    /** The loan pages' navigation events (6: done, the pages are left). */
    val navigationEvent = androidx.lifecycle.MutableLiveData<Int>()

    init {
        viewModelScope.launch { load() }
    }

    /**
     * Loads the loan; its summary's cure (a Cure by position, as the gateway numbers it) gives the
     * cure a page needs first: a payment, an identity check, or a manual one the app can't make.
     * A customer without a loan gets the programme's config alone (no summary) and no cure.
     */
    suspend fun load() {
        val eligibility = CBLConnection().getCBLEligibility()
        if (eligibility.isResponseSuccessful) {
            isEligible = eligibility.eligibilitystatus
            eligibilityStatus = eligibility.ineligibilityreason
        }
        val response = CBLConnection().getLoanDetail(0)
        if (!response.isResponseSuccessful) return
        loan = response
        pendingCure = when (response.summary?.cure?.let { Cure.values().getOrNull(it) }) {
            Cure.payments -> "cure_destination_payment"
            Cure.IDV, Cure.DDIDV -> "cure_destination_idv"
            Cure.Manual -> "cure_destination_do_nothing"
            else -> null
        }
    }

    /** Loads the loan again (the home's tile, the hub and the pages then read the loan as it is now). */
    fun reload() {
        viewModelScope.launch { load() }
    }

    /** Fetches the loan's detail ([scope]: the payments it carries) for the hub: [loan] and [loanDetail]. */
    fun fetchLoanDetail(scope: Int) {
        viewModelScope.launch {
            val response = CBLConnection().getLoanDetail(scope)
            // the checking account the loan's payment pages name, with the terms the credit score part reads
            val account = com.aldania.networkcorelib.connections.account.AccountConnection().getAccountDetails()
            if (account.isResponseSuccessful) xf.AccountDataHolder.accountDetailsResponse = account
            if (response.isResponseSuccessful) {
                loan = response
                loanDetail.value = response
            }
            statusLiveData.value = com.aldania.networkcorelib.gateway.APICallStatus(response.isResponseSuccessful)
        }
    }

    fun navigateTo(event: Int) {
        navigationEvent.value = event
    }

    fun loanDetails(): Any? = loan

    /** The loan's detail as last loaded. */
    fun currentLoanDetail(): LoanDetailResponse? = loan

    /** Whether the customer holds a loan (its summary), not only the programme's terms. */
    fun hasLoan(): Boolean = loan?.summary != null

    /** The loan's answer with the programme's terms (creditbuilderloanconfig); empty until loaded. */
    fun config(): LoanDetailResponse = loan ?: LoanDetailResponse()

    fun loanAccountId(): String = accountId

    fun handleCure(fragmentManager: FragmentManager, access: String, onCure: (String) -> Unit): Boolean {
        val cure = pendingCure ?: return true
        onCure(cure)
        return false
    }
}

/** The loan's payment details (its next payment) out of its detail; [forPayment]: only while the loan is open. */
object LoanDetailConverter {
    fun convert(detail: LoanDetailResponse?, forPayment: Boolean): com.aldania.networkcorelib.connections.cbl.data.response.Details? =
        detail?.details?.takeIf { !forPayment || detail.summary?.closedate == null }
}
