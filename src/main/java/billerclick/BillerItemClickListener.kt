/*
 * Sends a tapped biller group to the next step of adding a payee. A group with two or more payees
 * goes to the address picker with the whole list, a group with exactly one goes to account number
 * entry with that payee, and an empty group does nothing.
 */
package billerclick

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import billersearch.BillerGroup
import com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment
import com.aldania.go2bank.R

/** A biller found: with several addresses, the customer picks one first; else its account number. */
class BillerItemClickListener(private val fragment: AddGlobalPayeeFragment) : (BillerGroup) -> Unit {
    override fun invoke(group: BillerGroup) {
        val controller = NavHostFragment.findNavController(fragment)
        // Size above 1 is tested first, so a single payee never reaches the address picker.
        if (group.payees.size > 1) {
            controller.navigate(R.id.to_choose_payee_address, bundleOf("intent_vill_pay_global_address" to group.payees))
        } else if (group.payees.isNotEmpty()) {
            controller.navigate(R.id.to_input_account_number, bundleOf("intent_bill_pay_add_payee_payee_info" to group.payees[0]))
        }
    }
}
