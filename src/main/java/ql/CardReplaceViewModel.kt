package ql

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.contactverification.ContactVerificationConnection
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceRequest
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceResponse
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The replace damaged card page: the address on file the new card goes to ([navigationEvent] hears its load),
 * the replacement's outcome ([cardReplaceResult], [success]) and whether a lost card may be reported instead.
 */
class CardReplaceViewModel : ViewModel() {
    val navigationEvent = MutableLiveData<APICallStatus>()
    val cardReplaceResult = MutableLiveData<APICallStatus>()
    val success = MutableLiveData<Boolean>()
    val isReportLostStolenEnabled = MutableLiveData(false)
    var addressOnFile: UserProfileResponse.AddressDetail? = null
    /** The address the new card is sent to, as the page shows it. */
    var address = ""
    var errorMessage: String? = null
    /** The typed address's check ([addressChoices]: its suggestions, then the address as typed). */
    val verifyAddressResult = MutableLiveData<APICallStatus>()
    var addressChoices = ArrayList<VerifyAddressResponse.AddressData>()

    /** The address on file in one line ("12 Old Mill Rd, Springfield, IL 62701"). */
    fun addressText(): String = addressOnFile?.let { a ->
        listOf(a.addressline1, a.addressline2).filterNot { it.isNullOrBlank() }.joinToString(", ") +
            ", ${a.city.orEmpty()}, ${a.state.orEmpty()} ${a.zipcode.orEmpty()}"
    } ?: ""
}

/** Loads the customer's profile with the address on file. */
class LoadAddressCall(private val viewModel: CardReplaceViewModel, private val continuation: Any?) : suspend () -> UserProfileResponse {
    override suspend fun invoke(): UserProfileResponse = UserManagementConnection().getUserProfile()
}

/** Keeps the profile's default address (else its first). */
class LoadAddressSuccess(private val viewModel: CardReplaceViewModel) : (UserProfileResponse) -> Unit {
    override fun invoke(response: UserProfileResponse) {
        val addresses = response.profileData?.addresses ?: response.userProfile?.addresses
        viewModel.addressOnFile = addresses?.firstOrNull { it.isdefault } ?: addresses?.firstOrNull()
        // an address chosen on the address check page stays
        if (viewModel.address.isEmpty()) viewModel.address = viewModel.addressText()
    }
}

/** Asks the gateway for a new card for the account. */
class CardReplaceCall(private val request: CardReplaceRequest, private val accountIdentifier: String, private val continuation: Any?) : suspend () -> CardReplaceResponse {
    override suspend fun invoke(): CardReplaceResponse = PaymentInstrumentConnection().cardReplace(request, accountIdentifier)
}

class CardReplaceSuccess(private val viewModel: CardReplaceViewModel) : (CardReplaceResponse) -> Unit {
    override fun invoke(response: CardReplaceResponse) {
        viewModel.success.value = true
    }
}

/** Keeps the gateway's reason for a refused replacement. */
class CardReplaceFailure(private val viewModel: CardReplaceViewModel) : (CardReplaceResponse) -> Unit {
    override fun invoke(response: CardReplaceResponse) {
        viewModel.errorMessage = response.errors?.firstOrNull()?.let { it.message ?: it.description }
    }
}

/** Checks a typed address. */
class VerifyAddressCall(private val request: VerifyAddressRequest) : suspend () -> VerifyAddressResponse {
    override suspend fun invoke(): VerifyAddressResponse = ContactVerificationConnection().verifyAddress(request)
}

/** The address check page's rows: the suggestions, then the address as typed. */
class VerifyAddressSuccess(private val viewModel: CardReplaceViewModel, private val request: VerifyAddressRequest) : (VerifyAddressResponse) -> Unit {
    override fun invoke(response: VerifyAddressResponse) {
        viewModel.addressChoices = ArrayList(response.addresses.orEmpty())
        viewModel.addressChoices.add(VerifyAddressResponse.AddressData(request.addresslineone, request.addresslinetwo, request.city, request.state, request.zipcode))
    }
}
