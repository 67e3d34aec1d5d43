package viewmodel

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.aldania.core.LoginActivity
import com.aldania.go2bank.R
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.core.features.auth.event.LoginAttemptsEvent
import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.connections.auth.data.LoginTokenResponse
import com.aldania.networkcorelib.connections.base.TokenType
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xf.AccountDataHolder
import xm.AppSession
import base.AccountApplicationStatusFragmentArgs
import com.aldania.core.features.auth.LoginUpdatePhoneFragmentArgs

/**
 * The log-in page's state: the user id and password typed, whether log-in can be pressed, and the
 * log-in with the gateway. A refused log-in posts [loginError] (a failed call [apiError]); a log-in
 * that needs a 2FA code ends in [LoginState.CodeRequired], one whose phone on file no longer
 * matches in [LoginState.UpdatePhone], one that is done in [LoginState.LoggedIn] with the
 * session's tokens held by the app, or in [LoginState.ApplicationStatus] while the account
 * application is not open yet.
 */
class LoginViewModel : ViewModel() {

    sealed class LoginState {
        object Idle : LoginState()
        object Pending : LoginState()
        object CodeRequired : LoginState()
        object LoggedIn : LoginState()
        object UpdatePhone : LoginState()
        /** Logged in, but the account application is not open: the status to show (1 to 3). */
        data class ApplicationStatus(val status: Int) : LoginState()
    }

    val promptUserId = MutableLiveData("")
    val promptPassword = MutableLiveData("")
    /** The message under the fields (empty: none). */
    val promptTokenError = MutableLiveData("")
    val promptGB2BtokenError = MutableLiveData<String>()
    val loginError = MutableLiveData<LoginTokenResponse>()
    val apiError = MutableLiveData<GatewayResponse>()
    val isRembmerUserName = MutableLiveData(false)
    val canLogin = MutableLiveData(false)
    val loginState = MutableLiveData<LoginState>(LoginState.Idle)

    /** The user id field asks for a user name (not an e-mail). */
    var loginWithUsername = true
    var skipRememberedUserName = false
    var loginAttempts: LoginAttemptsEvent? = LoginAttemptsEvent()

    val isBiometricEnabled: Boolean
        get() = AppSession.instance.applicationPrefs.getBoolean(KEY_BIOMETRIC_ENABLED, false)

    /** Re-checks whether log-in can be pressed when a field changes; typing clears the message. */
    inner class InputObserver : Observer<String?> {
        override fun onChanged(value: String?) {
            canLogin.value = !promptUserId.value.isNullOrBlank() && !promptPassword.value.isNullOrEmpty()
        }
    }

    /** Logs in with the user id and password typed; [onDone] hears the end state. */
    fun login(onDone: ((LoginState) -> Unit)? = null): Job? {
        val user = promptUserId.value?.trim().orEmpty()
        val password = promptPassword.value.orEmpty()
        if (user.isEmpty() || password.isEmpty() || loginState.value == LoginState.Pending) return null
        loginState.value = LoginState.Pending
        loginAttempts?.attempts?.incrementAndGet()
        return viewModelScope.launch {
            NetworkStatic.session.clientSessionId = UUID.randomUUID().toString()
            val remember = isRembmerUserName.value == true
            val response = AuthConnection().fetchLogin(user, password, remember, Build.MODEL ?: "", "", "")
            val state = when {
                response.isResponseSuccessful && response.tokentype == TokenType.LOGIN_MFATOKEN -> {
                    NetworkStatic.session.accessToken = response.accesstoken.orEmpty()
                    keepContact(response)
                    if (response.isphonematchfound == false) LoginState.UpdatePhone else LoginState.CodeRequired
                }
                response.isResponseSuccessful && response.tokentype == TokenType.LOGIN_ACCESSTOKEN -> {
                    NetworkStatic.session.accessToken = response.accesstoken.orEmpty()
                    NetworkStatic.session.refreshToken = response.refreshtoken.orEmpty()
                    NetworkStatic.session.isLoggedIn = true
                    keepContact(response)
                    AppSession.rememberUserName = remember
                    AppSession.rememberedUserName = if (remember) user else ""
                    val applicationStatus = applicationStatusOf(response.status)
                    if (applicationStatus != 0) LoginState.ApplicationStatus(applicationStatus) else LoginState.LoggedIn
                }
                response.httpCode in 400..499 || response.accountlockedout == true -> {
                    loginAttempts?.failures?.incrementAndGet()
                    promptTokenError.value = response.errors?.firstOrNull()?.message.orEmpty()
                    loginError.value = response
                    LoginState.Idle
                }
                else -> {
                    apiError.value = response
                    LoginState.Idle
                }
            }
            loginState.value = state
            onDone?.invoke(state)
        }
    }

    /**
     * The log-in page's button: logs in for [fragment]'s page; a finished log-in opens the home
     * pages (the 2FA code step first when the gateway asks for it), a phone that must be updated
     * the phone update page (its code step then leads home), an application not yet open its
     * status page.
     */
    fun login(fragment: Fragment?): Job? = login { state ->
        val activity = fragment?.activity as? LoginActivity
        when (state) {
            LoginState.LoggedIn -> activity?.navigateToHome()
            LoginState.CodeRequired -> fragment?.findNavController()?.navigate(R.id.action_login_to_mfa_select_type)
            LoginState.UpdatePhone -> fragment?.findNavController()?.navigate(
                R.id.action_login_to_update_phone,
                LoginUpdatePhoneFragmentArgs("DESTINATION_RETURN_PERSONAL").toBundle()
            )
            is LoginState.ApplicationStatus -> fragment?.findNavController()?.navigate(
                R.id.action_login_to_account_application_status,
                AccountApplicationStatusFragmentArgs(state.status).toBundle()
            )
            else -> Unit
        }
    }

    private fun keepContact(response: LoginTokenResponse) {
        AccountDataHolder.getInstance().apply {
            cellPhone = response.cellphone.orEmpty()
            userEmail = response.email.orEmpty()
            productCode = response.productcode.orEmpty()
        }
        AccountDataHolder.userId = response.personidentifier.orEmpty()
    }

    companion object {
        const val KEY_BIOMETRIC_ENABLED = "key_biometric_login_enabled"

        /**
         * The application status page's status for the log-in's account status: 1 incomplete,
         * 2 declined, 3 received and under review; 0 (an open account or any other state) none.
         */
        fun applicationStatusOf(status: String?): Int = when (status?.lowercase()) {
            "incomplete" -> 1
            "declined" -> 2
            "underreview" -> 3
            else -> 0
        }
    }
}
