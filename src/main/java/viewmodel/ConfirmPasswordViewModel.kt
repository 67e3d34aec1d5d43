package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.gateway.APICallStatus
import kotlinx.coroutines.launch

/** The password check: the gateway's re-authentication with the password typed; a wrong password is error 10074. */
class ConfirmPasswordViewModel : ViewModel() {
    val verifyPasswordStatus = MutableLiveData<APICallStatus>()
    private var errorCode: Int? = null

    fun verifyPassword(password: String) {
        viewModelScope.launch {
            val response = AuthConnection().fetchReAuthenticateValidation(password)
            errorCode = response.errorCode
            verifyPasswordStatus.value = APICallStatus(response.isResponseSuccessful)
        }
    }

    /** 10074 for a wrong password (the field says so), else the message to show. */
    fun errorMessageRes(): Int = if (errorCode == WRONG_PASSWORD) WRONG_PASSWORD else R.string.generic_error_msg

    companion object {
        const val WRONG_PASSWORD = 10074
    }
}
