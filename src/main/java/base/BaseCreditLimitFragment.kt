package base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.baseuilib.basecomponent.KeyboardUtils
import com.aldania.baseuilib.basecomponent.LoadingDialog
import com.aldania.go2bank.R
import com.aldania.securedcard.fragment.creditlimit.SetCreditLimitFragment
import util.MoneyFormatter
import viewmodel.SetCreditLimitViewModel

/**
 * The secured card's set-limit page ([SetCreditLimitFragment]): [onPrepareViews] is its view model;
 * the busy dialog shows while its loads run (the page hides it); the toolbar and keyboard; Next
 * ([onClickNext]) asks to confirm the limit typed, then funds it; the help icon explains the range.
 */
abstract class BaseCreditLimitFragment<VM : SetCreditLimitViewModel> : BaseViewModelFragment<VM>() {

    fun onPrepareViews(): VM = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
    }

    fun showToolbar() {
        activity?.findViewById<View>(R.id.toolbar)?.visibility = View.VISIBLE
    }

    fun showKeyboard(context: Context) = KeyboardUtils.showKeyboard(activity?.currentFocus ?: view)

    fun onClickHelpIcon() {
        showMessageDialog(getString(R.string.credit_set_limit_help_title), getString(R.string.credit_set_limit_help_content))
    }

    /** Next: the limit typed (kept while it is within the range, the field showing no error) is confirmed, then set. */
    fun onClickNext() {
        val page = this as SetCreditLimitFragment
        val amount = onPrepareViews().currentLimit
        if (amount == null || !page.binding.floatingLabel.error.isNullOrEmpty()) return
        page.creditLimit?.newLimitAmount = amount
        val event = onPrepareViews().creditLimitEvent
        showDialog(
            getString(R.string.credit_set_limit_confirm_title),
            getString(R.string.credit_set_limit_confirm_content, MoneyFormatter.format(amount, "###,##0")),
            getString(R.string.set_limit), getString(R.string.cancel),
            {
                event[Report.EventKey.TapSetCreditLimitKey()] = "true"
                page.progressDialog = LoadingDialog.newInstance(null).also { it.show(parentFragmentManager, LoadingDialog.TAG) }
                onPrepareViews().setLimit(amount)
            },
            { event[Report.EventKey.TapCancelConfirmLimitKey()] = "true" }
        )
    }
}
