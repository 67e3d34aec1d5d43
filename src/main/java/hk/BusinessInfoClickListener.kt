package hk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.moneymovement.AchAmountInputFragment
import com.aldania.core.features.settings.managecard.ActivateCardScanFragment
import com.aldania.core.features.settings.managecard.ChangeATMPINFragment
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment
import com.aldania.go2bank.R

/**
 * A page's button ([kind]): 0 the bank transfer amount page's Continue (the amount and bank go on to
 * the confirmation); 9 the ATM PIN page's (the customer confirms the password before the new PIN is sent);
 * 8 the activate card scan page's manual entry (the activation page, no card read).
 */
class BusinessInfoClickListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0 && fragment is AchAmountInputFragment) {
            fragment.confirmViewModel.amount = java.math.BigDecimal(fragment.binding.amountInput.getFinalAmount().toPlainString())
            val args = Bundle()
            args.putString("externalAccountReferenceId", fragment.bankAccountId)
            NavHostFragment.findNavController(fragment).navigate(R.id.ach_pull_confirm_fragment, args)
            return
        }
        if (kind == 8 && fragment is ActivateCardScanFragment) {
            fragment.submitScanResult(false)
            return
        }
        if (fragment !is ChangeATMPINFragment) return
        val args = Bundle()
        args.putSerializable("intent_extra_verify_type", ConfirmPasswordFragment.VerifyType.VERIFY_NORMAL)
        NavHostFragment.findNavController(fragment).navigate(R.id.change_atm_pin_to_confirm_password, args)
    }
}
