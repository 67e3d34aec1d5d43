package hk

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.moneymovement.MoneyMovementInCompleteSendBarcodeFragment
import com.aldania.go2bank.R

/**
 * Taps on the barcode page ([kind] 0 the enlarge button, 1 the barcode itself: the barcode shown
 * full size; 2 the done button: back to the Move money page, the deposit's report sent).
 */
class BarcodeClickListener(
    private val fragment: MoneyMovementInCompleteSendBarcodeFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> fragment.showBarcodeFragment()
            2 -> {
                fragment.cashDepositReportingEvent?.report(com.aldania.baseuilib.analytics.ReportResult.SUCCESS)
                NavHostFragment.findNavController(fragment).popBackStack(R.id.p2p_dashboard_fragment, false)
            }
        }
    }
}
