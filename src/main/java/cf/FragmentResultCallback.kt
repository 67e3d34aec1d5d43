package cf

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.settings.notification.NotificationFragment

/**
 * The notification detail page closed ([kind] 15, its result carries nothing): the settings list
 * shows the settings as the detail page left them.
 */
class FragmentResultCallback(private val fragment: NotificationFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 15 && fragment.dataLoaded && fragment.settingsLoaded) {
            fragment.mAdapter.resourceData = fragment.viewModel.defaultSettings
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
