package ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R

/** The debit card link of a bank transfer result page: opens the debit card transfer page. */
class CardLinkHandler(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigate(R.id.debit_card_transfer_fragment)
    }
}
