package hk

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.settings.managecard.ChangeATMPINFragment
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment
import com.aldania.go2bank.R

/** The ATM PIN page's button ([kind] 9): the customer confirms the password before the new PIN is sent. */
class BusinessInfoClickListener(private val kind: Int, private val fragment: ChangeATMPINFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val args = Bundle()
        args.putSerializable("intent_extra_verify_type", ConfirmPasswordFragment.VerifyType.VERIFY_NORMAL)
        NavHostFragment.findNavController(fragment).navigate(R.id.change_atm_pin_to_confirm_password, args)
    }
}
