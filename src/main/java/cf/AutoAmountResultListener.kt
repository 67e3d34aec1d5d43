package cf

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.securedcard.fragment.SCCAutoPayFragment

/** The other amount page's answer to the auto-pay form ([kind] 17): the amount typed is what auto-pay pays. */
class AutoAmountResultListener(private val page: SCCAutoPayFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val amount = result.getString("INTENT_OTHER_AMOUNT") ?: return
        page.viewModel.amountString = amount
        page.onPaymentTypeSelected("otherAmount")
    }
}
