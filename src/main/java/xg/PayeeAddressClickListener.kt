package xg

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.billpay.fragment.payee.ChoosePayeeAddressFragment
import com.aldania.go2bank.R

/** The address picked (by its position) is the biller's; its account number comes next. */
class PayeeAddressClickListener(private val fragment: ChoosePayeeAddressFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.selectedPosition = position
        NavHostFragment.findNavController(fragment).navigate(R.id.to_input_account_number,
            bundleOf("intent_bill_pay_add_payee_payee_info" to fragment.billPayeeList[position]))
    }
}
