package resultlisteners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment

/** A bank account was linked (the result "request_key_ach_link_success"; [kind] names the listener): the bank accounts load again. */
class AchLinkResultListener(private val fragment: ManageDebitCardsFragment, val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.update()
    }
}
