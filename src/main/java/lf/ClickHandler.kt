package lf

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.billpay.fragment.payee.InputAccountNumberFragment
import com.aldania.billpay.fragment.payee.PayeeListFragment
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeRequest
import zg.TextLinkBinder
import com.aldania.core.features.moneymovement.MoneyMovementInCompleteSendBarcodeFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import rg.PayeeAdapter
import theme.AppTheme

/**
 * A page's observed value, one case a page ([kind]): 14 the barcode page's theme (the page binds
 * it), 3 the payee list's payees (its list shows them; null: the list was refused), 2 the account
 * number page's events (Add pressed: the biller is added as the customer's payee with the account
 * number and ZIP code typed; added: its success page; refused: the gateway's message).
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
            2 -> (fragment as InputAccountNumberFragment).run {
                val model = viewModel()
                when (value) {
                    TextLinkBinder.ADD_PRESSED -> {
                        model.uiEvent.value = null
                        val biller = arguments?.getSerializable("intent_bill_pay_add_payee_payee_info") as BillPayee? ?: BillPayee()
                        val zipShown = binding.edtZipCode.visibility == android.view.View.VISIBLE
                        model.addPayee(AddPayeeRequest().apply {
                            payeetype = "Merchant"
                            name = biller.name
                            merchantid = biller.merchantid
                            address1 = biller.address1
                            address2 = biller.address2
                            city = biller.city
                            state = biller.state
                            zip = if (zipShown) binding.edtZipCode.getInputText(true) else biller.zip
                            merchantziprequired = biller.merchantziprequired
                            accountnumber = binding.edtAccountNumber.getInputText(true)
                            memo = binding.edtPayeeName.getInputText(true).takeIf { it != biller.name }
                        })
                    }
                    TextLinkBinder.PAYEE_ADDED -> {
                        model.uiEvent.value = null
                        NavHostFragment.findNavController(this).navigate(R.id.to_add_payee_success,
                            bundleOf("intent_bill_pay_add_payee_payee_info" to model.added))
                    }
                    TextLinkBinder.PAYEE_REFUSED -> {
                        model.uiEvent.value = null
                        showErrorDialog(null, model.errorMessage ?: getString(R.string.bill_generic_error_msg))
                    }
                }
            }
            else -> (fragment as MoneyMovementInCompleteSendBarcodeFragment).binding.theme = value as AppTheme?
        }
    }
}
