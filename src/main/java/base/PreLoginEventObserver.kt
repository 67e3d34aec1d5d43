/*
 * Turns a pre-login page's navigation event into a move to the log-in screen, carrying a log-in
 * source string chosen by the button that raised it.
 */
package base

import androidx.navigation.fragment.findNavController
import com.aldania.core.features.prelogin.PreLoginFragment
import com.aldania.go2bank.R

/** The pre-login page's buttons: log in, or (for a card to activate) log in first. */
class PreLoginEventObserver(private val fragment: PreLoginFragment) : (BaseFragment.NavigationEvent) -> Unit {
    override fun invoke(value: BaseFragment.NavigationEvent) {
        val args = android.os.Bundle()
        // Any other id, including null, returns without reporting or navigating.
        when (value.getContentIfNotHandled()) {
            R.id.login_button -> args.putString("intent_extra_login_source", "intent_extra_login_cold_start")
            R.id.activate_your_card -> args.putString("intent_extra_login_source", "intent_extra_login_activate_card")
            else -> return
        }
        fragment.preLoginEvent.report(null)
        fragment.findNavController().navigate(R.id.action_pre_login_to_login, args)
    }
}
