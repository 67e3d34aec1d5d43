package qh

import androidx.lifecycle.Observer
import com.aldania.core.SplashActivity

/** Whether the server asks for the campaign; the splash passes it on to MainActivity. */
class CampaignStateHandler(private val activity: SplashActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.showCampaign = value
    }
}
