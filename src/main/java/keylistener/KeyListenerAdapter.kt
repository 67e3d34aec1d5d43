package keylistener

import android.view.KeyEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldania.billpay.fragment.payee.AddPayeeSuccessFragment
import com.aldania.go2bank.R

/** A page's keys ([kind] 3: the payee added page, whose back key returns to the bill pay dashboard). */
class KeyListenerAdapter(private val kind: Int, private val fragment: AddPayeeSuccessFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
        NavHostFragment.findNavController(fragment).popBackStack(R.id.bill_pay_fragment, false)
        return true
    }
}
