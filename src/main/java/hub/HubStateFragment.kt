/*
 * Builds the loan hub's document sheet as a padded vertical list that starts empty and fills after
 * two network calls: the account details give the account identifier, which is used to fetch the
 * loan terms. For each of three term types whose term has a link, a row with its title is added.
 * Tapping a row publishes the title and link, then closes the sheet.
 */
package hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.TermType
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The hub's "More" sheet: the loan's documents (the loan agreement, the e-sign agreement, the
 * privacy policy, from the customer's account terms); the one tapped goes to [hubState] as its
 * title and link.
 */
class HubStateFragment : BottomSheetDialogFragment() {

    val hubState = MutableLiveData<Pair<String, String>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as LinearLayout
        val titles = mapOf(
            TermType.CBL_LOAN to getString(R.string.cbl_loan_agreement_title),
            TermType.CBL_ECA to getString(R.string.cbl_e_sign_agreement_title),
            TermType.CBL_PRIVACY_POLICY to getString(R.string.cbl_privacy_policy_title)
        )
        // The calls run in the view's lifecycle scope, so they are cancelled with the view and
        // rows are never added to a destroyed layout.
        viewLifecycleOwner.lifecycleScope.launch {
            val account = AccountConnection().getAccountDetails()
            // A failed account lookup leaves the sheet with no rows.
            if (!account.isResponseSuccessful) return@launch
            val terms = CBLConnection().getTerms(account.accountidentifier).terms.orEmpty()
            // Rows follow the map's insertion order (loan, e-sign, privacy), not the server's
            // order. A type with no term or no link is skipped, and if a type appears more than
            // once, the first term wins.
            titles.forEach { (type, title) ->
                val url = terms.firstOrNull { it.termtype == type }?.url ?: return@forEach
                list.addView(TextView(requireContext()).apply {
                    text = title
                    setPadding(0, 24, 0, 24)
                    setOnClickListener {
                        // The title goes first and the link second, the order
                        // HubStateChangedObserver reads them in.
                        hubState.value = Pair(title, url)
                        dismiss()
                    }
                })
            }
        }
    }
}
