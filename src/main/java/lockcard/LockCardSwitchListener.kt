package lockcard

import android.widget.CompoundButton
import com.aldania.core.features.settings.security.SecuritySettingsFragment
import com.aldania.go2bank.R
import xf.AccountDataHolder

/**
 * The security settings page's switches ([kind] 6): accepting payments by themselves is kept for the
 * customer; the fingerprint log-in goes to the page's model (which keeps it) with the change to report.
 */
class LockCardSwitchListener(private val fragment: SecuritySettingsFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (button.id) {
            R.id.security_settings_auto_accept -> {
                AccountDataHolder.autoAcceptPayments = if (isChecked) "2" else "1"
                fragment.setAutoAcceptPayments(isChecked, false)
                fragment.viewModel.autoAcceptPayments.value = isChecked
            }
            R.id.security_settings_fingerprint -> {
                fragment.viewModel.biometricAction = if (isChecked) 1 else 2
                fragment.viewModel.fingerprintEnabled.value = isChecked
            }
        }
    }
}
