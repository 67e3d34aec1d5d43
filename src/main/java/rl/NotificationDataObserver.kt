package rl

import androidx.lifecycle.Observer
import com.aldania.core.features.settings.notification.NotificationFragment
import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * An answer the notification settings page waits for ([kind] 0: the programme's default settings,
 * 1: the customer's enrolments): a failed one shows the error, a good one marks its half loaded
 * and the page fills its list once both are.
 */
class NotificationDataObserver(private val fragment: NotificationFragment, private val kind: Int) : Observer<GatewayResponse?> {
    override fun onChanged(value: GatewayResponse?) {
        if (value == null || !value.isResponseSuccessful) {
            fragment.showErrorDialog()
            return
        }
        if (kind == 0) fragment.dataLoaded = true else fragment.settingsLoaded = true
        fragment.updateAdapterIfReady()
    }
}
