package rl

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.settings.notification.NotificationFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customernotifications.data.NotificationDefaultResponse

/** A notification type tapped on the settings page: its detail page opens for that type. */
class NotificationItemClickListener(private val fragment: NotificationFragment) : (NotificationDefaultResponse.DefaultSettings) -> Unit {
    override fun invoke(setting: NotificationDefaultResponse.DefaultSettings) {
        val args = Bundle()
        args.putInt("intent_extra_notification_type", setting.notificationtype)
        fragment.findNavController().navigate(R.id.notification_detail_setting_fragment, args)
    }
}
