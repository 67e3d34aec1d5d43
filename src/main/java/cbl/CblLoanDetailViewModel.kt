package cbl

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

/**
 * The customer's credit builder loan. [handleCure] decides whether a page of the loan may open
 * (true) or the loan needs a cure first, in which case [onCure] gets the cure destination.
 */
class CblLoanDetailViewModel : ViewModel() {
    var loan: Any? = null
    var accountId: String = ""
    /** A cure the loan's status asks for (e.g. "cure_destination_idv"), none when null. */
    var pendingCure: String? = null

    fun loanDetails(): Any? = loan

    fun loanAccountId(): String = accountId

    fun handleCure(fragmentManager: FragmentManager, access: String, onCure: (String) -> Unit): Boolean {
        val cure = pendingCure ?: return true
        onCure(cure)
        return false
    }
}
