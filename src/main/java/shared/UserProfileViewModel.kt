package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import kotlinx.coroutines.launch

/** The customer's profile as the gateway gives it ([userProfileHolder]), loaded by [reload]. */
class UserProfileViewModel : ViewModel() {
    val userProfileHolder = MutableLiveData<UserProfileResponse>()

    /** The profile under the name the report lost page reads it. */
    val userProfileLiveData get() = userProfileHolder

    fun getUserProfile() = reload()

    /** The profile under the names the reward product page uses. */
    val userProfileData get() = userProfileHolder
    fun loadUserProfile() = reload()

    /** The profile itself (null in an answer without one). */
    val profile: androidx.lifecycle.LiveData<UserProfileResponse.UserProfile?> = userProfileHolder.map { it.userProfile }

    /** The profile under the name the challenges page reads it (the header's name). */
    val challenges get() = profile

    /** The profile under the name the ID pictures page reads it. */
    val profileLiveData get() = userProfileHolder

    /** A refused profile load, with the gateway's error code. */
    val permissionResult = MutableLiveData<common.PermissionResult>()

    fun reload() {
        viewModelScope.launch {
            val response = UserManagementConnection().getUserProfile()
            if (response.isResponseSuccessful) {
                xf.AccountDataHolder.idType = response.userProfile?.identities?.firstOrNull()?.identityType
                userProfileHolder.value = response
            } else {
                permissionResult.value = common.PermissionResult(response.errorCode)
            }
        }
    }

    /** Loads the customer's accounts into the session's account list, then tells [onLoaded] (answered or not). */
    fun fetchAccounts(onLoaded: () -> Unit) {
        viewModelScope.launch {
            accounts.AccountRepository.loadAccounts()
            onLoaded()
        }
    }
}
