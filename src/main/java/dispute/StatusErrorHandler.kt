package dispute

import com.aldania.networkcorelib.connections.account.data.TermType
import com.aldania.networkcorelib.connections.account.data.TermsResponse

/** Keeps the addresses of the deposit account agreement and the dispute form from the terms' answer (none when it failed). */
class StatusErrorHandler(private val viewModel: DisputeTransactionViewModel) : (TermsResponse) -> Unit {
    override fun invoke(response: TermsResponse) {
        if (!response.isResponseSuccessful) return
        val terms = response.terms.orEmpty()
        viewModel.depositAccountAgreementUrl = terms.firstOrNull { it.termtype == TermType.DEPOSIT_ACCOUNT_AGREEMENT }?.url
        viewModel.disputeFormUrl = terms.firstOrNull { it.termtype == TermType.DISPUTE_TRANSACTION_FORM }?.url
    }
}
