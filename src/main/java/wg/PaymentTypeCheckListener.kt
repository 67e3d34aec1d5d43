/*
 * Switches the bill pay dashboard between its tabs: checking Payments loads the scheduled
 * payments, and checking Billers asks the bill pay service to open the payee list page in billers
 * view.
 */
package wg

import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.aldania.billpay.fragment.BillPayFragment
import com.aldania.go2bank.R

/**
 * The dashboard's tabs ([kind] 0): Payments lists the scheduled payments, Billers opens the
 * customer's payees.
 */
class PaymentTypeCheckListener(private val fragment: BillPayFragment, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other checked id is ignored.
        when (checkedId) {
            R.id.payments_tab_button -> fragment.loadPayments("scheduled")
            R.id.billers_tab_button -> fragment.billPayService.open(
                bundleOf("REQUEST_PAGE_NAME" to "payment_payee_list", "intent_bill_pay_is_view_billers" to true))
        }
    }
}
