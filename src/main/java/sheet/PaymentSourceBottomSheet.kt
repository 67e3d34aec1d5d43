/*
 * Builds a plain vertical list of tappable rows from the payment page's view model: one row per
 * payment source, then a final link-bank row. Every row tap marks the sheet as picked before it
 * runs its action and closes the sheet, so onDismiss can tell a tap apart from the sheet being
 * closed any other way.
 */
package sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aldania.go2bank.R
import com.aldania.securedcard.fragment.SCCPaymentFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import zm.MoneyFormatter

/**
 * The accounts a secured card payment may come from (the payment page's sources), a row each, and
 * "Link a bank account"; a pick goes to the page's view model and [listener].
 */
class PaymentSourceBottomSheet(private val listener: OnSourceSelectedListener) : BottomSheetDialogFragment() {
    interface OnSourceSelectedListener {
        fun onSourceSelected(sourceAccountId: String?)
        fun onSourceSheetDismissed()
    }

    /**
     * Any row tap sets this, the link-bank row included; while it is false, a dismissal reports
     * onSourceSheetDismissed.
     */
    private var picked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // This is null when the sheet's parent is not the payment page; then no source rows are
        // added and the link-bank row only closes the sheet.
        val viewModel = (parentFragment as? SCCPaymentFragment)?.viewModel
        fun row(text: String, onTap: () -> Unit) = list.addView(TextView(inflater.context).apply {
            this.text = text
            setPadding(48, 36, 48, 36)
            setOnClickListener {
                picked = true
                onTap()
                dismiss()
            }
        })
        viewModel?.paymentResources?.sources?.forEach { source ->
            row(source.name + " (..." + source.last4digits + ") $" + MoneyFormatter.format(source.balance.toBigDecimal())) {
                viewModel.selectSource(source.accountidentifier)
                listener.onSourceSelected(source.accountidentifier)
            }
        }
        row(getString(R.string.scc_payment_link_bank)) { viewModel?.addBank() }
        return list
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!picked) listener.onSourceSheetDismissed()
    }
}
