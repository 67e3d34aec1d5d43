package callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.prelogin.PreLoginPromoFragment

/**
 * A fragment result heard by the promo page ([kind] 11: "go to log-in"): the promo closes and, as
 * it goes, hands the log-in request back to the pre-login page.
 */
class FragmentResultCallback(private val fragment: PreLoginPromoFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 11 && !fragment.goLoginRequested) {
            fragment.goLoginRequested = true
            fragment.findNavController().popBackStack()
        }
    }
}
