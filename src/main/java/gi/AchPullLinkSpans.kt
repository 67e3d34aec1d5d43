package gi

import android.view.View
import android.text.style.ClickableSpan
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R

/** The bank transfer landing's FAQs link: opens the support FAQ. */
class FaqsLinkClickSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) = fragment.findNavController().navigate(R.id.support_faq_fragment)
}

/** The bank transfer landing's privacy policy link: opens Plaid's privacy policy page. */
class PlaidPolicyLinkClickSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) = fragment.findNavController().navigate(R.id.ach_pull_policy_fragment)
}
