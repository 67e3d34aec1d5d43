package dispute

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.transactions.data.DisputeTransactionCompanyContactResponse
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The dispute page's data: the account's terms ([getDisputeTransactionInfo] tells when they are
 * in: the deposit account agreement and the dispute form) and the company's dispute contact
 * ([getDisputeTransactionCompanyContact], [companyContactResponse]).
 */
class DisputeTransactionViewModel : ViewModel() {
    val getDisputeTransactionInfo = MutableLiveData<APICallStatus>()
    val getDisputeTransactionCompanyContact = MutableLiveData<APICallStatus>()
    var companyContactResponse: DisputeTransactionCompanyContactResponse? = null
    var depositAccountAgreementUrl: String? = null
    var disputeFormUrl: String? = null
}
