package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.financialhealth.FinancialHealthWebViewFragment
import com.aldania.go2bank.R
import financial.FinancialHealthDirection

/**
 * A page's button ([kind] 24: the financial health web page's close, back to the financial health page;
 * 25: the card shop confirmation's button, on to the order's status page).
 */
class ClickListenerAdapter(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            24 -> {
                val page = fragment as FinancialHealthWebViewFragment
                if (page.popOnBack) page.findNavController().popBackStack()
                else page.findNavController().navigate(FinancialHealthDirection(false))
            }
            25 -> fragment.findNavController().navigate(
                R.id.action_go_bank_confirmation_to_go_bank_status,
                bundleOf(
                    "intent_extra_go_bank_fragment_shop_item" to
                        fragment.arguments?.getParcelable<android.os.Parcelable>("intent_extra_go_bank_fragment_shop_item")
                )
            )
        }
    }
}
