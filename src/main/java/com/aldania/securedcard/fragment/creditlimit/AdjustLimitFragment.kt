/*
 * Lets the user review and adjust the secured card's credit limit. onViewCreated asks
 * SecuredCardService to load the limit for the first account and gives both buttons the same
 * click-listener class, told apart by an int tag. observeViewModel forwards credit-limit data and
 * errors to AdjustLimitObserver in the same way. showErrorDialog and the two payment-navigation
 * function objects are helpers that other classes can call back into.
 */
package com.aldania.securedcard.fragment.creditlimit

import accountdata.AccountDataHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R
import databinding.AdjustLimitBinding
import javax.inject.Inject
import limitsupport.AdjustLimitClickListener
import limitsupport.AdjustLimitObserver
import limitsupport.ViewModelPageFragment
import service.SecuredCardService
import theme.ThemeManager
import viewmodel.AdjustLimitViewModel

class AdjustLimitFragment : ViewModelPageFragment<AdjustLimitViewModel>() {

    @Inject lateinit var securedCardService: SecuredCardService

    lateinit var mBinding: AdjustLimitBinding

    override val viewModelClass = AdjustLimitViewModel::class.java
    /**
     * Resolved on first read, which needs the fragment to be attached to a context.
     */
    val brandName: String by lazy { getString(R.string.brand_name) }

    fun showErrorDialog(
        title: String? = null,
        content: String? = null,
        positiveText: String? = null,
        negText: String = "",
        positiveAction: () -> Unit = {},
        negativeAction: () -> Unit = {},
        dismissAction: () -> Unit = {},
        iconType: Int = 12
    ) {
        // A null title or content becomes an empty string before reaching showDialog. The other
        // literal arguments are the same for every error dialog on this screen.
        showDialog("cli_error_dialog", title ?: "", content ?: "", positiveText, iconType, false, positiveAction, negativeAction, dismissAction, 2, negText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = AdjustLimitBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setTheme(ThemeManager.theme.value)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only when the accounts list, its first entry and that entry's identifier
        // are all non-null, and otherwise no load is requested. A non-null list must not be empty,
        // since index 0 is read directly.
        AccountDataHolder.accounts?.let { list ->
            val sccAccount = list[0]
            sccAccount?.let {
                it.accountidentifier?.let { accountIdentifier: String -> securedCardService.loadCreditLimit(this, accountIdentifier) }
            }
        }

        mBinding.primaryButton.setOnClickListener(AdjustLimitClickListener(this, 0))
        mBinding.secondaryButton.setOnClickListener(AdjustLimitClickListener(this, 1))
    }

    override fun observeViewModel() {
        viewModel.creditLimitInfo.observe(viewLifecycleOwner, AdjustLimitObserver(this, 0))
        viewModel.errorMessage.observe(viewLifecycleOwner, AdjustLimitObserver(this, 1))
    }

    /**
     * Implements () -> Unit so it can be passed wherever a plain action lambda is expected, such
     * as a dialog button action. It navigates to sccPayment with no arguments or navigation
     * options.
     */
    class OpenSccPaymentC(val fragment: AdjustLimitFragment) : () -> Unit {
        override fun invoke() {
            fragment.findNavController().navigate(R.id.sccPayment, null, null)
        }
    }

    class OpenSccPaymentB(val fragment: AdjustLimitFragment) : () -> Unit {
        override fun invoke() {
            fragment.findNavController().navigate(R.id.sccPayment, null, null)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
