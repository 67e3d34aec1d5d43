package vaultui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import com.aldania.vault.ui.VaultAddSuccessFragment

/** The vault success page's buttons ([which] 0: to the vaults' landing; 1: back to the home). */
class SuccessClickListener(private val fragment: VaultAddSuccessFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> fragment.navigateToLanding()
            else -> fragment.findNavController().popBackStack(R.id.home_dashboard_fragment, false)
        }
    }
}
