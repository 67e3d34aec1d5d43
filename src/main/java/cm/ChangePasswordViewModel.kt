package cm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import com.aldania.networkcorelib.connections.usermanagement.data.ChangePasswordResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.launch

/** The change password page's model: the current and new password sent to the gateway, its answer in [changePasswordLiveData]. */
class ChangePasswordViewModel : ViewModel() {
    val changePasswordLiveData = MutableLiveData<ChangePasswordResponse>()

    fun changePassword(currentPassword: String, newPassword: String) {
        viewModelScope.launch {
            val response = UserManagementConnection().changePassword(currentPassword, newPassword)
            // The answer may carry the session's new tokens.
            if (response.isResponseSuccessful) {
                response.accesstoken?.takeIf { it.isNotEmpty() }?.let { NetworkStatic.session.accessToken = it }
                response.refreshtoken?.takeIf { it.isNotEmpty() }?.let { NetworkStatic.session.refreshToken = it }
            }
            changePasswordLiveData.value = response
        }
    }
}
