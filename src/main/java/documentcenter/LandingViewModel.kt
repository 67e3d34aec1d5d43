/*
 * Holds the document center page's state. loadTerms runs in viewModelScope and picks the gateway
 * connection from its type string. It posts the call's status first, then the terms, and posts the
 * terms only on success. cblTerms, accountTerms and the six visibility flags are never written by
 * this class, so their observers get nothing from it. titleOf is static and resolves a term's
 * title through the TITLES table.
 */
package documentcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.TermType
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse
import com.aldania.networkcorelib.connections.account.data.Term
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch
import xf.AccountDataHolder

/**
 * The document center page: the legal documents of the checking account ([ddaTerms]) and of the secured card
 * ([sccTerms]), which of the page's sections show, the tax forms the gateway has ([taxFormsResponse]), and whether
 * the last terms load was answered ([apiStatus]).
 */
class LandingViewModel : ViewModel() {
    /**
     * TaxFormsSuccess writes this when the tax forms arrive. It stays null when that request
     * fails, because TaxFormsFailure only marks the tax part ready.
     */
    var taxFormsResponse: TaxFormsResponse? = null

    /**
     * Kept private and mutable so that only loadTerms can post it. Observers get the read-only
     * view below.
     */
    private val status = MutableLiveData<APICallStatus>()
    val apiStatus: LiveData<APICallStatus> get() = status

    /**
     * Posted by any loadTerms call whose type is not exactly "scc". That includes "dda" and any
     * other string.
     */
    val ddaTerms = MutableLiveData<List<Term>>()
    /**
     * Posted only when loadTerms gets exactly "scc".
     */
    val sccTerms = MutableLiveData<List<Term>>()
    /** The account's other legal documents and the loan's; the page lists them when posted. */
    val accountTerms = MutableLiveData<List<Term>>()
    /**
     * This class never posts a value here.
     */
    val cblTerms = MutableLiveData<List<Term>>()

    /**
     * None of these six flags is set in this class. An observer gets no value until something else
     * posts one.
     */
    val ddaVisible = MutableLiveData<Boolean>()
    val sccVisible = MutableLiveData<Boolean>()
    val ddaAndSccVisible = MutableLiveData<Boolean>()
    val holdCreditBuilderVisible = MutableLiveData<Boolean>()
    val holdCreditBuilderWithAccountVisible = MutableLiveData<Boolean>()
    val closeCreditBuilderVisible = MutableLiveData<Boolean>()

    /** Loads the legal documents of the checking account ("dda") or of the secured card ("scc"). */
    fun loadTerms(type: String) {
        // The coroutine is cancelled when the view model is cleared, so a response that arrives
        // after that is never posted.
        viewModelScope.launch {
            // The comparison is case-sensitive, so "SCC" takes the checking account branch.
            val response = if (type == "scc") {
                // With no cached secured card account, the request is still sent, with an empty
                // identifier rather than being skipped.
                SecuredCreditCardConnection().getTerms(AccountDataHolder.sccAccounts?.firstOrNull()?.accountidentifier ?: "")
            } else {
                AccountConnection().getTerms(AccountDataHolder.accountIdentifier ?: "")
            }
            // Posted before the success check, so observers also hear about failures. On failure,
            // the terms LiveData keep their earlier value.
            status.value = APICallStatus(response.isResponseSuccessful)
            if (!response.isResponseSuccessful) return@launch
            // A successful answer with null terms posts an empty list, so observers still get a
            // value.
            val terms = response.terms.orEmpty()
            if (type == "scc") sccTerms.value = terms else ddaTerms.value = terms
        }
    }

    companion object {
        /**
         * Types missing from this table fall through in titleOf to termcontent. For example, a
         * blank title with type PRIVACY_POLICY gives that string resource, and an unmapped type
         * with null content gives "".
         */
        private val TITLES = mapOf(
            TermType.ELECTRONIC_COMMUNICATIONS_AGREEMENT to R.string.document_center_term_electronic_communications_agreement,
            TermType.PRIVACY_POLICY to R.string.document_center_term_privacy_policy,
            TermType.DEPOSIT_ACCOUNT_AGREEMENT to R.string.document_center_term_deposit_account_agreement,
            TermType.TECH_PRIVACY_STATEMENT to R.string.document_center_term_tech_privacy_statement,
            TermType.APP_TERMS_OF_USE to R.string.document_center_term_app_terms_of_use,
            TermType.CSA to R.string.document_center_term_csa,
            TermType.PrivPlcySC to R.string.document_center_term_privplcysc,
            TermType.ECASCC to R.string.document_center_term_ecascc,
            TermType.EqCSA to R.string.document_center_term_eqcsa,
            TermType.OVERDRAFT_PROTECTION to R.string.document_center_term_overdraft_protection,
            TermType.ISIRSCERT to R.string.document_center_term_isirscert,
            TermType.CBL_ECA to R.string.document_center_term_cbl_eca,
            TermType.CBL_PRIVACY_POLICY to R.string.document_center_term_cbl_privacy_policy,
            TermType.CBL_LOAN to R.string.document_center_term_cbl_loan,
            TermType.CBL_EQCSA to R.string.document_center_term_cbl_eqcsa,
            TermType.BACKUP_BALANCE to R.string.document_center_term_backup_balance,
            TermType.DISPUTE_TRANSACTION_FORM to R.string.document_center_term_dispute_transaction_form,
            TermType.ATOMIC_TERMS to R.string.document_center_term_atomic_terms,
            TermType.ISW8CERT to R.string.document_center_term_isw8cert
        )

        /** A legal document's title: the one the gateway gave, else its type's name. */
        @JvmStatic
        fun titleOf(context: Context, term: Term): String =
            term.termTitle.takeUnless { it.isNullOrBlank() }
                ?: TITLES[term.termtype]?.let { context.getString(it) }
                ?: term.termcontent.orEmpty()
    }
}
