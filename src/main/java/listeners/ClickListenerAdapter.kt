package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.financialhealth.FinancialHealthWebViewFragment
import financial.FinancialHealthDirection

/** A page's button ([kind] 24: the financial health web page's close, back to the financial health page). */
class ClickListenerAdapter(private val kind: Int, private val fragment: FinancialHealthWebViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 24) return
        if (fragment.popOnBack) fragment.findNavController().popBackStack()
        else fragment.findNavController().navigate(FinancialHealthDirection(false))
    }
}
