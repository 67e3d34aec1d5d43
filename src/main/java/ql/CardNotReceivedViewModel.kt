package ql

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.connections.paymentinstrument.data.CardReplaceResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import qf.LoadingState
import qf.launchApiCall as launchGatewayCall

/**
 * The card not received page: the address on file the new card goes to ([addressLoadStatus] hears its load),
 * whether another address is being typed ([isEditMode]), the typed address's check ([verifyAddressResult],
 * [addressChoices]) and the replacement's outcome ([replaceCardStatus]; a refusal keeps its answer in [errorResponse]).
 */
class CardNotReceivedViewModel : ViewModel() {
    val replaceCardStatus = MutableLiveData<APICallStatus>()
    val addressLoadStatus = MutableLiveData<APICallStatus>()
    val verifyAddressResult = MutableLiveData<APICallStatus>()
    val isEditMode = MutableLiveData(false)
    /** The page's state; 0 is its initial one. */
    val viewState = MutableLiveData(0)
    var errorResponse: GatewayResponse? = null
    var addressOnFile: UserProfileResponse.AddressDetail? = null
    /** The address the new card is sent to, as the page shows it. */
    var address = ""
    var addressChoices = ArrayList<VerifyAddressResponse.AddressData>()

    /** Calls [request]; a successful answer goes to [onResult], a refused one is kept in [errorResponse]; [status] then hears the outcome. */
    fun <T : GatewayResponse> launchApiCall(
        status: MutableLiveData<APICallStatus>,
        request: suspend () -> T,
        onResult: (T) -> Unit,
        loadingState: LoadingState = LoadingState.NONE
    ) {
        errorResponse = null
        launchGatewayCall(status, request, onResult, { errorResponse = it }, loadingState)
    }

    /** The message for a refusal: the general one (the refusal's code goes to the page's report). */
    fun getErrorMessageRes(): Int = R.string.generic_error_msg

    /** The address on file in one line ("12 Old Mill Rd, Springfield, IL 62701"). */
    fun addressText(): String = addressOnFile?.let { a ->
        listOf(a.addressline1, a.addressline2).filterNot { it.isNullOrBlank() }.joinToString(", ") +
            ", ${a.city.orEmpty()}, ${a.state.orEmpty()} ${a.zipcode.orEmpty()}"
    } ?: ""
}

/** Asks the gateway for a new card for the account (the replace damaged card page's call). */
typealias ReplaceCardCall = CardReplaceCall

/** The new card is on its way: the address it goes to is the one the page shows. */
class ReplaceCardResultHandler(private val viewModel: CardNotReceivedViewModel) : (CardReplaceResponse) -> Unit {
    override fun invoke(response: CardReplaceResponse) {
        viewModel.errorResponse = null
    }
}

/** Keeps the profile's default address (else its first) as the address the new card goes to. */
class CardNotReceivedAddressLoaded(private val viewModel: CardNotReceivedViewModel) : (UserProfileResponse) -> Unit {
    override fun invoke(response: UserProfileResponse) {
        val addresses = response.profileData?.addresses ?: response.userProfile?.addresses
        viewModel.addressOnFile = addresses?.firstOrNull { it.isdefault } ?: addresses?.firstOrNull()
        // an address chosen on the address check page stays
        if (viewModel.address.isEmpty()) viewModel.address = viewModel.addressText()
    }
}

/** The address check page's rows for a typed address: the suggestions, then the address as typed. */
class CardNotReceivedAddressChecked(
    private val viewModel: CardNotReceivedViewModel,
    private val request: com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
) : (VerifyAddressResponse) -> Unit {
    override fun invoke(response: VerifyAddressResponse) {
        viewModel.addressChoices = ArrayList(response.addresses.orEmpty())
        viewModel.addressChoices.add(VerifyAddressResponse.AddressData(request.addresslineone, request.addresslinetwo, request.city, request.state, request.zipcode))
    }
}
