package dispute

import com.aldania.networkcorelib.connections.transactions.data.DisputeTransactionCompanyContactResponse

/** Keeps the company's dispute contact the gateway gave (none when it failed). */
class ContactObserver(private val viewModel: DisputeTransactionViewModel) : (DisputeTransactionCompanyContactResponse) -> Unit {
    override fun invoke(response: DisputeTransactionCompanyContactResponse) {
        if (response.isResponseSuccessful) viewModel.companyContactResponse = response
    }
}
