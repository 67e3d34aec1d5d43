package yl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.UpdateProfileRequest
import com.aldania.networkcorelib.connections.contactverification.ContactVerificationConnection
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressResponse
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import ki.ProgressDialogHelper
import kotlinx.coroutines.launch
import qf.LoadingState
import xf.AccountDataHolder

/**
 * The update address page: the address on file as the fields show it, the check of the address typed
 * ([addressResult]), the load of the address on file ([verifyAddressState]) and the profile update
 * ([profileUpdateState]); [submitEnabled] while the address typed is valid and changed.
 */
class UpdateAddressViewModel : ViewModel() {
    val verifyAddressState = MutableLiveData<APICallStatus>()
    val addressResult = MutableLiveData<VerifyAddressResponse?>()
    val profileUpdateState = MutableLiveData<APICallStatus>()
    val submitEnabled = MutableLiveData(false)
    val addressLineOne = MutableLiveData<String?>()
    val addressLineTwo = MutableLiveData<String?>()
    val city = MutableLiveData<String?>()
    val state = MutableLiveData<String?>()
    val zipCode = MutableLiveData<String?>()

    /** Calls [block]; its answer goes to [callback], then [status] hears whether it succeeded ([loadingState]: the progress shown meanwhile). */
    fun <T : GatewayResponse> launchRequest(
        status: MutableLiveData<APICallStatus>,
        block: suspend () -> T,
        callback: (T) -> Unit,
        loadingState: LoadingState = LoadingState.NONE
    ) {
        viewModelScope.launch {
            if (loadingState == LoadingState.SHOW_LOADING) ProgressDialogHelper.progressLiveData.value = true
            val response = block()
            callback(response)
            ProgressDialogHelper.progressLiveData.value = false
            status.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** Has the gateway check the address the fields hold; its answer goes to [addressResult]. */
    fun verifyAddress() {
        viewModelScope.launch {
            ProgressDialogHelper.progressLiveData.value = true
            val response = ContactVerificationConnection().verifyAddress(
                VerifyAddressRequest(
                    addressLineOne.value.orEmpty().trim(), addressLineTwo.value.orEmpty().trim(),
                    city.value.orEmpty().trim(), state.value.orEmpty().trim(), zipCode.value.orEmpty().trim()
                )
            )
            ProgressDialogHelper.progressLiveData.value = false
            addressResult.value = response
        }
    }
}

/** Loads the customer's profile with the address on file. */
class VerifyAddressCall(private val continuation: Any?) : suspend () -> UserProfileResponse {
    override suspend fun invoke(): UserProfileResponse = UserManagementConnection().getUserProfile()
}

/** Keeps the profile's default address (else its first) as the account's address detail. */
class VerifyAddressCallback(private val viewModel: UpdateAddressViewModel) : (UserProfileResponse) -> Unit {
    override fun invoke(response: UserProfileResponse) {
        val addresses = response.profileData?.addresses ?: response.userProfile?.addresses
        AccountDataHolder.addressDetail = addresses?.firstOrNull { it.isdefault } ?: addresses?.firstOrNull()
    }
}

/** Puts the new address on the customer's profile. */
class UpdateProfileCall(
    private val userIdentifier: String,
    private val request: UpdateProfileRequest,
    private val continuation: Any?
) : suspend () -> GatewayResponse {
    override suspend fun invoke(): GatewayResponse = AccountConnection().UpdateProfile(userIdentifier, request)
}

/** A saved address is loaded again the next time the page opens. */
class ProfileUpdateCallback(private val viewModel: UpdateAddressViewModel) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        if (response.isResponseSuccessful) AccountDataHolder.addressDetail = null
    }
}
