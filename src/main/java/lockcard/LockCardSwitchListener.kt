package lockcard

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.aldania.core.features.checkingaccount.CheckingAccountHubFragment
import com.aldania.core.features.settings.managecard.ManageCardFragment
import com.aldania.core.features.settings.security.SecuritySettingsFragment
import com.aldania.go2bank.R
import xf.AccountDataHolder

/**
 * A page's switches: the account hub's lock-card switch ([kind] 1) locks or unlocks the card with the gateway;
 * [kind] 6, the security settings page (accepting payments by themselves is kept for the customer; the
 * fingerprint log-in goes to the page's model, which keeps it, with the change to report); [kind] 4, the manage
 * card page (the lock switch locks or unlocks the card; the wallet switch adds the card to the phone's wallet,
 * first finding the wallet when the page does not know it yet); [kind] 8, the secured card hub's lock switch.
 */
class LockCardSwitchListener(private val fragment: Fragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (fragment is CheckingAccountHubFragment) {
            fragment.viewModel.changeLockStatus(isChecked)
            return
        }
        if (fragment is com.aldania.securedcard.fragment.NewSccHubFragment) {
            fragment.viewModel().changeLockStatus(isChecked)
            return
        }
        when (button.id) {
            R.id.security_settings_auto_accept -> {
                val page = fragment as SecuritySettingsFragment
                AccountDataHolder.autoAcceptPayments = if (isChecked) "2" else "1"
                page.setAutoAcceptPayments(isChecked, false)
                page.viewModel.autoAcceptPayments.value = isChecked
            }
            R.id.security_settings_fingerprint -> {
                val page = fragment as SecuritySettingsFragment
                page.viewModel.biometricAction = if (isChecked) 1 else 2
                page.viewModel.fingerprintEnabled.value = isChecked
            }
            R.id.switch_lock_card -> {
                val page = fragment as ManageCardFragment
                val info = page.accountInfoViewModel
                page.showLoading()
                page.pages.lockCard(info.accountType, info.accountIdentifier ?: "", isChecked)
            }
            R.id.switch_mobile_wallet -> {
                val page = fragment as ManageCardFragment
                if (isChecked && page.stableHardwareId.isEmpty()) {
                    page.isAddToWalletPending = true
                    page.checkStableHardwareId(false)
                } else {
                    page.onAddToWalletChecked(isChecked)
                }
            }
        }
    }
}
