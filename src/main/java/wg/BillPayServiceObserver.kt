package wg

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.billpay.fragment.BillPayFragment
import com.aldania.go2bank.R

/** The page the dashboard asked for opens through the bill pay pages' navigator. */
class BillPayServiceObserver(private val fragment: BillPayFragment) : Observer<Bundle?> {
    override fun onChanged(value: Bundle?) {
        value ?: return
        fragment.billPayService.pageRequests.value = null
        NavHostFragment.findNavController(fragment).navigate(R.id.bill_pay_to_nav_root_bill_pay, value)
    }
}
