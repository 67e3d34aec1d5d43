package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.settings.security.SecuritySettingsFragment

/** The password verified for the security settings page ([kind] 16): its trusted devices are asked for again. */
class VerifyPasswordResultListener(private val fragment: SecuritySettingsFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.refresh(true)
    }
}
