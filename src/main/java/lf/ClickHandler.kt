package lf

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.aldania.billpay.fragment.payee.PayeeListFragment
import com.aldania.core.features.moneymovement.MoneyMovementInCompleteSendBarcodeFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import rg.PayeeAdapter
import theme.AppTheme

/**
 * A page's observed value, one case a page ([kind]): 14 the barcode page's theme (the page binds
 * it), 3 the payee list's payees (its list shows them; null: the list was refused).
 */
class ClickHandler(
    val kind: Int,
    private val fragment: Any
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> (fragment as PayeeListFragment).run {
                val payees = value as List<BillPayee>?
                if (payees == null) {
                    showErrorDialog(null, getString(R.string.bill_generic_error_msg))
                } else {
                    val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    // an answer before the page attached its list waits for it
                    val adapter = list.adapter as PayeeAdapter? ?: return list.post { onChanged(value) }.let { }
                    adapter.items = payees
                    adapter.notifyDataSetChanged()
                }
            }
            else -> (fragment as MoneyMovementInCompleteSendBarcodeFragment).binding.theme = value as AppTheme?
        }
    }
}
