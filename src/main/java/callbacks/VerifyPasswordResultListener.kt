package callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.rewards.RewardsProductInfoFragment
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment

/** The password page's answer for the reward product page ([kind] 12): a verified password buys the reward. */
class VerifyPasswordResultListener(private val fragment: RewardsProductInfoFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean(ConfirmPasswordFragment.KEY_RESULT_VERIFY_PASSWORD)) fragment.checkProfileBeforePurchase()
    }
}
