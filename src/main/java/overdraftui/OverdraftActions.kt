package overdraftui

import android.text.style.ClickableSpan
import android.view.View
import bottomdialog.FilterDialogBuilder
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.MainActivity
import homenav.HomeTab
import com.aldania.overdraft.ui.OverdraftProtectionFragment

/** The protection page's buttons: [kind] 0 manage (the opt-out choice), 1 add money. */
class OverdraftClickListener(private val fragment: OverdraftProtectionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.showOptOutDialog()
            1 -> fragment.showAddMoneyDialog()
        }
    }
}

/** "See FAQs." in the protection page's explanation. */
class OverdraftFaqSpan(private val fragment: OverdraftProtectionFragment) : ClickableSpan() {
    override fun onClick(widget: View) = OverdraftProtectionFragment.openOverdraftFaq(fragment)
}

/** The opt-out question: its positive button leaves the protection. */
class OverdraftOptOutCallback(private val fragment: OverdraftProtectionFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        fragment.viewModel.optOut()
    }

    override fun onNegativeClick() {
        (fragment.parentFragmentManager.findFragmentByTag("Opt out dialog") as? BaseDialogHandle)?.dismiss()
    }
}

/** A way to add money was picked (bank transfer, a debit card): the Move money tab offers them. */
class OverdraftAddMoneyCallback(private val fragment: OverdraftProtectionFragment) : FilterDialogBuilder.ItemSelectedListener {
    override fun onItemSelected(index: Int) {
        (fragment.activity as? MainActivity)?.selectTab(HomeTab.MoveMoney.ordinal)
    }
}
