package financialhealthvm

import android.os.Bundle

/** The landing page's arguments: [callGetOptIn], whether the page asks for the enrolment. */
class FinancialHealthLandingFragmentArgs(val callGetOptIn: Boolean = true) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FinancialHealthLandingFragmentArgs(bundle.getBoolean("callGetOptIn", true))
    }
}
