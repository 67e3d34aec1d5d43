package financial

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.financialhealth.FinancialHealthWebViewFragment
import com.aldania.go2bank.R
import featureflags.FeatureFlags

/** From the financial health web page back to the financial health page ([callGetOptIn]: whether it asks for the enrolment). */
class FinancialHealthDirection(private val callGetOptIn: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_financial_health_web_view_to_financial_health
    override val arguments: Bundle get() = bundleOf("callGetOptIn" to callGetOptIn)
}

/** The web page's state of display ([state] 0: shown as it loads). */
class RuleDisplayState(val state: Int)

/** Hands the feature library to [handler] ([kind] names the page's case). */
class ObserverAdapter(private val kind: Int, private val handler: (FeatureFlags) -> Unit) : Observer<FeatureFlags> {
    override fun onChanged(value: FeatureFlags) = handler(value)
}

/** The feature library changed while the web page is open: without financial health the page closes. */
class ResultHandler(private val fragment: FinancialHealthWebViewFragment) : (FeatureFlags) -> Unit {
    override fun invoke(flags: FeatureFlags) {
        if (fragment.isAdded && !flags.isEnabled("FinancialHealth")) fragment.findNavController().popBackStack()
    }
}
