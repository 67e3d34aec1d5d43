package dispute

import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.transactions.DisputeTransactionConnection
import xf.AccountDataHolder

/** Asks the gateway for the account's terms (the dispute page's information). */
class LoadingCollector(private val viewModel: DisputeTransactionViewModel) : suspend () -> TermsResponse {
    override suspend fun invoke(): TermsResponse = DisputeTransactionConnection().getTerms(AccountDataHolder.featureAccountId)
}
