/*
 * A suspending function object: each call builds a new DisputeTransactionConnection and returns
 * the company contact answer it fetches.
 */
package dispute

import com.aldania.networkcorelib.connections.transactions.DisputeTransactionConnection
import com.aldania.networkcorelib.connections.transactions.data.DisputeTransactionCompanyContactResponse

/** Asks the gateway for the company's dispute contact. */
class ContactCollector(private val viewModel: DisputeTransactionViewModel) : suspend () -> DisputeTransactionCompanyContactResponse {
    override suspend fun invoke(): DisputeTransactionCompanyContactResponse = DisputeTransactionConnection().getCompanyContactData()
}
