/*
 * Lets the user type a custom auto-pay amount, capped by a limit taken from account data, and
 * passes a valid amount on to payment confirmation. AmountLimit works out the cap from the current
 * due amount and the total credit in AccountDataHolder. onViewCreated applies the cap to the
 * amount field, shows it in the limit text and chooses the warning message. Each text change
 * reruns isAmountValid, which sets the warning's visibility and the Continue button's state.
 * Continue publishes the amount as a fragment result and as navigation arguments.
 */
package com.aldania.securedcard.fragment

import a7.DrawableHelper
import util.NavControllerHelper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import ln.FragmentOtherAmountBinding
import on.AmountFocusListener
import xf.AccountDataHolder
import xm.CardState
import zm.MoneyFormatter
import com.aldania.go2bank.R

class SccOtherAmountFragment : BaseFragment() {

    object AmountLimit {
        @JvmStatic
        fun calculateMaxAmount(otherAmountType: Boolean): CardState {
            val currentDueAmount = AccountDataHolder.getCurrentDueAmount()
            val getCredAmount = AccountDataHolder.creditPaymentsResponse?.sccbalance?.totalcredit?.toString() ?: "1000"
            val totalCred = DrawableHelper.toCredState(getCredAmount)
            // With credit 500 and due 200, true gives a cap built from 200, while false gives 500.
            // With due 700, true also gives 500, because the credit is no longer greater than the
            // due amount.
            return if (otherAmountType && totalCred > currentDueAmount) NavControllerHelper.toAmount(currentDueAmount) else totalCred
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtherAmountBinding.inflate(inflater, container, false)
        themeConfig = ThemeManager.provider.value
        // Keeps themeConfig up to date with later theme changes for as long as the view lifecycle
        // lasts.
        ThemeManager.provider.observe(viewLifecycleOwner,
            Observer {
                themeConfig = it
            }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amountField.textChangedCallback = { _: String ->
            updateButtonState(isAmountValid())
        }
        // Read before the cap is computed, since both the cap and the warning depend on it.
        // Without arguments it is false.
        otherAmountType = arguments?.getBoolean("INTENT_OTHER_AMOUNT_TYPE", false) ?: false
        binding.amountField.mMaxAmount = AmountLimit.calculateMaxAmount(otherAmountType)
        binding.limitText.text = getString(R.string.set_up_auto_pay_limit,
            MoneyFormatter.toDisplayString(AmountLimit.calculateMaxAmount(otherAmountType), "###,##0.00"))
        if (otherAmountType) {
            val currentDueAmount = AccountDataHolder.getCurrentDueAmount()
            val getCredAmount = AccountDataHolder.creditPaymentsResponse?.sccbalance?.totalcredit?.toString() ?: "1000"
            val totalCred = DrawableHelper.toCredState(getCredAmount)
            // Repeats the cap comparison. When the due amount does not exceed the credit, the
            // warning names the computed cap; otherwise the generic warning is shown.
            if (currentDueAmount <= totalCred) {
                binding.warningText.text =
                    getString(R.string.set_up_auto_pay_limit_warn_ach, MoneyFormatter.toStringDollar(AmountLimit.calculateMaxAmount(otherAmountType)))
            } else {
                binding.warningText.text = getString(R.string.set_up_auto_pay_limit_warn)
            }
        } else {
            binding.warningText.text = getString(R.string.set_up_auto_pay_limit_warn)
        }
        binding.amountField.integerOnly = false
        binding.amountField.mEditTextView.gravity = Gravity.CENTER
        // The field starts at the DEFAULT_AMOUNT text, and the final updateButtonState call sets
        // the button's first state from this value.
        binding.amountField.originEditText.setText(DEFAULT_AMOUNT)
        binding.amountField.originEditText.onFocusChangeListener = AmountFocusListener(binding.amountField, 0)
        binding.amountField.editTextView.requestFocus()
        showKeyboard(binding.amountField.editTextView)
        binding.continueButton.setOnClickListener(this::onContinueClicked)
        updateButtonState(isAmountValid())
    }

    fun updateButtonState(isEnabled: Boolean) {
        if (isEnabled) {
            // The top label colour is only changed on the enabled path, and only when a stored
            // colour is held. Disabling leaves it as it is.
            storedAmountViewTextColor?.let { binding.amountField.setTopLabelTextColor(it) }
            binding.continueButton.isClickable = true
            binding.continueButton.isEnabled = true
        } else {
            binding.continueButton.isClickable = false
            binding.continueButton.isEnabled = false
        }
    }

    private fun onContinueClicked(v: View) {
        val bundle = bundleOf(
            "INTENT_OTHER_AMOUNT" to binding.amountField.getFinalAmount().toPlainString()
        )
        // The same bundle goes to the fragment result listener under REQUEST_AUTO_AMOUNT and to
        // the navigation destination. The amount is converted with toPlainString.
        parentFragmentManager.setFragmentResult("REQUEST_AUTO_AMOUNT", bundle)
        NavControllerHelper.findNavController(this)
            .navigate(R.id.nav_action_scc_other_amount_to_payment_confirmation, bundle)
    }

    private fun isAmountValid(): Boolean {
        // Warning visibility depends only on the limit check, while the returned validity also
        // rejects an empty or zero amount. So a zero entry hides the warning but still keeps
        // Continue disabled.
        if (binding.amountField.isWithinLimits()) {
            binding.warningText.visibility = View.GONE
        } else {
            binding.warningText.visibility = View.VISIBLE
        }
        return binding.amountField.isWithinLimits() && !binding.amountField.isEmptyOrZero()
    }

    private var themeConfig: ThemeProvider? = null
    private var storedAmountViewTextColor: Int? = null
    private lateinit var binding: FragmentOtherAmountBinding
    private var otherAmountType = false

    companion object {
        private const val DEFAULT_AMOUNT = "$0.00"
    }
}
