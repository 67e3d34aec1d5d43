package reauth

import androidx.fragment.app.Fragment
import com.aldania.networkcorelib.gateway.NetworkStatic
import loading.LoadingState

/**
 * Checks whether the deposit account asks the customer to log in again (its session ended): then
 * the page goes back to the log-in page.
 */
object DdaReAuthHelper {
    fun checkReAuth(
        fragment: Fragment, accountIdentifier: String, force: Boolean, source: String?,
        silent: Boolean, onDone: (() -> Unit)?, loadingState: LoadingState
    ) {
        if (!NetworkStatic.session.isLoggedIn) {
            (fragment.activity as? com.aldania.core.LoginActivity)?.navigateToLogin("intent_extra_login_source_time_out")
        } else {
            onDone?.invoke()
        }
    }
}
