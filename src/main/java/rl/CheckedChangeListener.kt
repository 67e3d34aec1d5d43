package rl

import android.widget.CompoundButton
import com.aldania.core.features.settings.notification.NotificationDetailSettingFragment
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationEnrollmentResponse

/**
 * A channel switch of the notification detail page ([kind] 0: push, 1: text, 2: e-mail): the
 * page's notification type goes on or off on that channel for the customer.
 */
class CheckedChangeListener(private val fragment: NotificationDetailSettingFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val channel = when (kind) {
            0 -> NotificationEnrollmentResponse.NOTIFICATION_PUSH
            1 -> NotificationEnrollmentResponse.NOTIFICATION_MOBILE
            else -> NotificationEnrollmentResponse.NOTIFICATION_EMAIL
        }
        fragment.viewModel.setChannelEnabled(fragment.notificationType, channel, isChecked)
    }
}
