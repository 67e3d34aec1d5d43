package securityactions

import com.aldania.core.features.settings.security.SecuritySettingsFragment

/** After a switch of the security settings page was turned ([kind] 7): what changed is reported. */
class DelayedToggleRunnable(private val fragment: SecuritySettingsFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.reportPendingAnalytics()
    }
}
