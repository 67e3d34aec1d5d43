/*
 * Shows the confirmation screen after a payee is added, filling its view model from the
 * AddPayeeRequest passed in the fragment arguments. onResume copies the name, address, account
 * number and memo into the view model. It picks the processing days by payee type from the
 * activity-scoped SharedBillPayViewModel and builds the subtitle from them. On each resume the
 * view is also made focusable, so that its KeyListenerAdapter receives key events.
 */
package com.aldania.billpay.fragment.payee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import billpaybinding.AddPayeeSuccessFragmentBinding
import billpayviewmodel.AddPayeeSuccessViewModel
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.AddPayeeRequest
import formatter.DateFormatter
import java.util.Locale
import keylistener.KeyListenerAdapter
import shared.SharedBillPayViewModel
import theme.ThemeManager
import theme.ThemeProvider

class AddPayeeSuccessFragment : BaseMvvmFragment<AddPayeeSuccessViewModel>(){

    lateinit var fragmentAddPayeeSuccessBinding: AddPayeeSuccessFragmentBinding
    lateinit var shareViewModel: SharedBillPayViewModel
    /**
     * Starts as an empty request and is replaced in onResume when the arguments hold one.
     */
    var billPayee = AddPayeeRequest()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentAddPayeeSuccessBinding = AddPayeeSuccessFragmentBinding.inflate(inflater, container, false)
        fragmentAddPayeeSuccessBinding.themeProvider = ThemeManager.currentTheme.value as ThemeProvider?
        fragmentAddPayeeSuccessBinding.viewModel = viewModel
        fragmentAddPayeeSuccessBinding.handler = this
        fragmentAddPayeeSuccessBinding.lifecycleOwner = viewLifecycleOwner

        // Scoped to the activity, so values stored in it by other fragments of the same activity
        // are visible here.
        shareViewModel = ViewModelProvider(activity as FragmentActivity).get(SharedBillPayViewModel::class.java)

        val image = if ("alphaBrand".equals("alphaBrand", true))
            R.drawable.ic_standard_icon_success
        else
            R.drawable.ic_checkmark__circle
        fragmentAddPayeeSuccessBinding.successImage.setImageResource(image)


        return fragmentAddPayeeSuccessBinding.root
    }

    override fun observeViewModel() {

    }

    override fun onResume() {
        super.onResume()
        // Skipped when there are no arguments or the key is absent, which leaves the view model
        // fields as they were.
        if (arguments != null && arguments?.getSerializable("intent_bill_pay_add_payee_payee_info") != null) {
            billPayee = arguments?.getSerializable("intent_bill_pay_add_payee_payee_info") as AddPayeeRequest

            viewModel.name.value = billPayee.name
            // The comparison ignores case, so a type of "merchant" or "MERCHANT" sets true.
            viewModel.isMerchant.value = billPayee.payeetype.uppercase(Locale.getDefault()) == "Merchant".uppercase(Locale.getDefault())
            viewModel.city.value = billPayee.city
            viewModel.state.value = billPayee.state
            viewModel.zip.value = billPayee.zip
            viewModel.memo.value = billPayee.memo
            viewModel.accountNumber.value = billPayee.accountnumber
            // For example, address1 "1 Main", an empty address2, city "Austin", state "TX" and zip
            // "78701" give "1 Main\nAustin, TX 78701". With an empty city the text ends in a bare
            // newline. postValue applies later than the direct sets above.
            viewModel.address.postValue("${billPayee.address1}${if(!billPayee.address2.isNullOrEmpty()) "\n${billPayee.address2}" else ""}\n${if(!billPayee.city.isNullOrEmpty()) "${billPayee.city}, ${billPayee.state} ${billPayee.zip}" else ""}")

            // Merchant payees use merchantValue and every other type uses otherValue, each falling
            // back to 0 when unset.
            val processingDays = if(billPayee.payeetype.equals("Merchant", true)) {
                shareViewModel.merchantValue.value ?: defaultInt
            } else {
                shareViewModel.otherValue.value ?: defaultInt
            }

            viewModel.subtitle.value = getString(R.string.payee_success_subtitle, billPayee.name, DateFormatter.formatDays(processingDays))

        }

        // The view must be focusable and focused for its key listener to be called; this runs on
        // every resume, even when there are no arguments.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(KeyListenerAdapter(3, this))

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<AddPayeeSuccessViewModel> {
        return AddPayeeSuccessViewModel::class.java
    }

    companion object {
        const val defaultInt = 0
    }
}
