package li

import android.view.View
import androidx.navigation.NavDirections
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.VerificationCodeInputBox
import com.aldania.core.features.auth.Verify2FACodeFragment
import com.aldania.core.features.auth.viewmodel.Verify2FACodeViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The code page's buttons ([kind]): 0 and 2 verify the code typed (ACH pull, log-in/profile),
 * 1 and 3 send a new code.
 */
class ClickListener(private val fragment: Verify2FACodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = fragment.getViewModel()
        when (kind) {
            0, 2 -> verify(model, if (kind == 0) "11" else "4", fragment.binding.verifyCodeEditText.code.orEmpty())
            1 -> model.requestVerificationCode("11", "", "", true)
            3 -> model.requestVerificationCode("4", fragment.newPhone, fragment.newEmail, true)
        }
    }
}

/**
 * Checks [code] against the code sent (the send answer's verification id); a match on the log-in
 * gives the session's refresh token, which is exchanged for its access token: the user is then
 * logged in. [Verify2FACodeViewModel.verifyStatus] gets the outcome.
 */
fun verify(model: Verify2FACodeViewModel, eventTypeKey: String, code: String) {
    val sent = model.sendCodeResponse ?: model.sendCodeResponseFlow
    model.send(model.verifyStatus, {
        val verified = model.connection.verifyCode(eventTypeKey, sent?.contactverificationidentifier.orEmpty(), code)
        model.gatewayResponse = verified
        if (verified.isResponseSuccessful && !verified.refreshToken.isNullOrEmpty()) {
            val session = com.aldania.networkcorelib.gateway.NetworkStatic.session
            val tokens = com.aldania.networkcorelib.connections.auth.data.AuthConnection().fetchRefreshToken(verified.refreshToken!!)
            if (tokens.isResponseSuccessful) {
                session.refreshToken = verified.refreshToken!!
                session.accessToken = tokens.accesstoken.orEmpty()
                session.isLoggedIn = true
            } else {
                model.gatewayResponse = tokens
            }
            tokens
        } else {
            verified
        }
    }, { model.codeVerified = true }, {}, com.aldania.baseuilib.basecomponent.LoadingState.SHOW_LOADING)
}

/** The code box: the verify button is enabled once a whole code is typed. */
class InputCallback(private val fragment: Verify2FACodeFragment) : VerificationCodeInputBox.InputCallback {
    override fun onInputComplete(code: String) {
        fragment.binding.verifyBtn.isEnabled = code.length == fragment.binding.verifyCodeEditText.codeLength
    }
}

/** The error dialog of a failed send: its button sends a new code. */
class ErrorRetryListener(private val fragment: Verify2FACodeFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        fragment.getViewModel().requestVerificationCode("4", fragment.newPhone, fragment.newEmail, true)
    }
}

/** The error dialog of a failed verify: its button clears the code for another try. */
class RetryClickListener(private val fragment: Verify2FACodeFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        fragment.binding.verifyCodeEditText.code = ""
    }
}

/** The code was sent (the page shows where) or not (the send errors are shown). */
class UiStateObserver(private val fragment: Verify2FACodeFragment) : (Verify2FACodeViewModel.ViewState) -> Unit {
    override fun invoke(value: Verify2FACodeViewModel.ViewState) {
        fragment.binding.sendAgain.isEnabled = value != Verify2FACodeViewModel.ViewState.Pending
    }
}

/** The verify answer: a verified code goes on to where the page leads, a refused one shows why. */
class StatusObserver(private val fragment: Verify2FACodeFragment) : (APICallStatus) -> Unit {
    override fun invoke(value: APICallStatus) {
        when (value.isSuccessWithFirstTime()) {
            true -> fragment.navigateByDestination()
            false -> fragment.handleVerifyErrors()
            null -> Unit
        }
    }
}

/** To the account application's status page. */
class NavigationDirections : NavDirections {
    override val actionId: Int = R.id.account_application_status_fragment
    override val arguments: android.os.Bundle = android.os.Bundle()
}
