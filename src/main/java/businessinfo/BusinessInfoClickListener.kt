package businessinfo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.extension.ChangePasswordInputField
import com.aldania.core.features.p2p.P2PScanCardFragment
import com.aldania.core.features.settings.security.ChangePasswordFragment
import com.aldania.core.features.settings.security.SecuritySettingsFragment
import com.aldania.go2bank.R

/**
 * Taps on the security pages: [kind] 12, the security settings page's rows (change password opens its page;
 * the info icons explain their switch); [kind] 11, the change password page's button (sends the passwords typed);
 * [kind] 13, the statements list's info icon (when statements come); [kind] 7, the business info page's Done (back);
 * [kind] 4, the P2P send result page's dismiss (back to the move-money page); [kind] 3, the P2P scan card page's
 * manual entry (the card details page, the scan page kept).
 */
class BusinessInfoClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            12 -> {
                val page = fragment as SecuritySettingsFragment
                when (view.id) {
                    R.id.security_settings_change_password -> {
                        page.viewModel.changePasswordAttempted = true
                        NavHostFragment.findNavController(page).navigate(R.id.action_security_to_change_password)
                    }
                    R.id.security_settings_auto_accept_info -> page.showMessageDialog(text = page.getString(R.string.security_auto_accept_info))
                    R.id.security_settings_fingerprint_info -> page.showMessageDialog(text = page.getString(R.string.security_fingerprint_info))
                }
            }
            7 -> NavHostFragment.findNavController(fragment).navigateUp()
            3 -> (fragment as P2PScanCardFragment).navigateToDetails(false)
            4 -> NavHostFragment.findNavController(fragment).popBackStack(R.id.p2p_dashboard_fragment, false)
            13 -> (fragment as BaseFragment).showMessageDialog(text = fragment.getString(R.string.statements_info))
            11 -> {
                val page = fragment as ChangePasswordFragment
                fun typed(id: Int) = page.requireView().findViewById<ChangePasswordInputField>(id).originEditText.text.toString()
                page.viewModel.changePassword(typed(R.id.etf_current_password), typed(R.id.etf_password))
            }
        }
    }
}
