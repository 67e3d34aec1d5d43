package base

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.prelogin.PreLoginFragment
import com.aldania.go2bank.R

/**
 * Results the promo page posts to the pre-login page: [kind] 0 is "go to log in", 1 is "the promo
 * page closed" (the pre-login page shows again and counts it).
 */
class PreLoginResultListener(private val fragment: PreLoginFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            0 -> fragment.findNavController().navigate(R.id.action_pre_login_to_login)
            1 -> fragment.preLoginEvent.setStatus(1)
        }
    }
}
