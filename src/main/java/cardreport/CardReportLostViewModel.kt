package cardreport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceResponse
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The report lost page: the address on file the new card goes to ([addressResult] hears its load), the report's
 * outcome ([reportLostResult], the gateway's reason of a refusal in [errorMessage]) and the page's error ([errorCode], 0 none).
 */
class CardReportLostViewModel : ViewModel() {
    val addressResult = MutableLiveData<APICallStatus>()
    val reportLostResult = MutableLiveData<APICallStatus>()
    val errorCode = MutableLiveData(0)
    var address = ""
    var errorMessage: String? = null
}

/** Loads the customer's profile with the address on file. */
class LoadAddressBlock(private val viewModel: CardReportLostViewModel, private val continuation: Any?) : suspend () -> UserProfileResponse {
    override suspend fun invoke(): UserProfileResponse = UserManagementConnection().getUserProfile()
}

/** Keeps the profile's default address (else its first) in one line. */
class LoadAddressCallback(private val viewModel: CardReportLostViewModel) : (UserProfileResponse) -> Unit {
    override fun invoke(response: UserProfileResponse) {
        val addresses = response.profileData?.addresses ?: response.userProfile?.addresses
        val a = addresses?.firstOrNull { it.isdefault } ?: addresses?.firstOrNull() ?: return
        viewModel.address = listOf(a.addressline1, a.addressline2).filterNot { it.isNullOrBlank() }.joinToString(", ") +
            ", ${a.city.orEmpty()}, ${a.state.orEmpty()} ${a.zipcode.orEmpty()}"
    }
}

/** Reports the account's card lost: the gateway blocks it and mails a new one. */
class ReportLostBlock(
    private val viewModel: CardReportLostViewModel,
    private val request: CardReplaceRequest,
    private val accountIdentifier: String,
    private val continuation: Any?
) : suspend () -> CardReplaceResponse {
    override suspend fun invoke(): CardReplaceResponse = PaymentInstrumentConnection().cardReplace(request, accountIdentifier)
}

/** Keeps the gateway's reason of a refused report (its code as the page's error). */
class ReportLostCallback(private val viewModel: CardReportLostViewModel) : (CardReplaceResponse) -> Unit {
    override fun invoke(response: CardReplaceResponse) {
        if (response.isResponseSuccessful) return
        viewModel.errorMessage = response.errors?.firstOrNull()?.let { it.message ?: it.description }
        viewModel.errorCode.value = response.errorCode
    }
}
