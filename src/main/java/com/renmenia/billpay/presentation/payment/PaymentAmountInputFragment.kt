package com.renmenia.billpay.presentation.payment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.renmenia.billpay.databinding.BillPayDetailBinding
import com.renmenia.billpay.presentation.base.BaseBillPayInputModeFragment
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.adapter.ItemListAdapter
import com.renmenia.commonui.adapter.uiModel.UiItem
import com.renmenia.commonui.presentation.BaseFragment.LiveDataObserverWrapper
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.formatCurrency
import com.renmenia.core.extentions.hideKeyboardFromFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.setTextAndCursorEnd
import com.renmenia.core.extentions.toDecimalString
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class PaymentAmountInputFragment : BaseBillPayInputModeFragment() {
    private val themeModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<ThemeModel>() }
    private val viewModelLazy = viewModel<PaymentAmountInputViewModelBalance>()
    private val billPaymentLazy = lazy { arguments?.getParcelable<BillPayment>("bundle_key_bill_payment") }
    private val payeeLazy = lazy { arguments?.getParcelable<Payee>("bundle_key_bill_payment_payee") }
    /**
     * Missing arguments fall back to 18 and 0; both are passed unchanged to the review screen.
     */
    private val actionTypeLazy = lazy { arguments?.getInt("bundle_key_payment_action_type", 18) }
    private val cancelResourceLazy = lazy { arguments?.getInt("bundle_key_cancel_payment_detail_operation_resource", 0) }
    private val adapterLazy = lazy { ItemListAdapter(themeModelLazy.value, null) }
    override val softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    private lateinit var binding: BillPayDetailBinding
    private val payee: Payee? by payeeLazy
    private val billPayment: BillPayment? by billPaymentLazy
    private val viewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BillPayDetailBinding.inflate(inflater, container, false)
        binding.model = themeModelLazy.value

        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment and outlives the view, so it is detached here to
        // stop it holding a reference to the destroyed list.
        binding.itemList.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupItemList()
        setupContinueButton()
        // Observing with the view's lifecycle stops updates when the view is destroyed, and a
        // recreated view registers a fresh observer.
        viewModel.balance.observe(viewLifecycleOwner, LiveDataObserverWrapper(BalanceResultObserver()))
        // The view model survives view recreation, so the balance is fetched only when no result
        // is cached yet; a rotated screen reuses the last value.
        if (viewModel.balance.value == null) {
            viewModel.launchTransformed(
                AvailableBalanceCoroutine(viewModel),
                viewModel.mutableBalance,
                mapper = AccountToBalanceMapper.instance
            )
        }
    }

    private fun showAmountDue(amountDue: Money) {
        binding.titleView.setText(getString(R.string.bill_pay_balance_format, amountDue.toString()))
        binding.paymentAmountEditText.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }
        // A typed amount is written back only while it is at least 1. An existing bill payment
        // takes priority over the payee, so only one of them is ever updated.
        binding.paymentAmountEditText.setAfterInputValidator {
            binding.submitButton.isEnabled = isAmountValid()
            if (binding.submitButton.isEnabled) {
                billPayment?.let {
                    // Empty text, or text with nothing left after toDecimalString, counts as zero.
                    it.amount = binding.paymentAmountEditText.text.toString().let { text ->
                        if (text.isEmpty() || text.toDecimalString().isEmpty()) BigDecimal(0.0)
                        else BigDecimal(text.toDecimalString())
                    }
                } ?: payee?.apply {
                    inputAmount = binding.paymentAmountEditText.text.toString().let { text ->
                        if (text.isEmpty() || text.toDecimalString().isEmpty()) BigDecimal(0.0)
                        else BigDecimal(text.toDecimalString())
                    }
                }
            }
        }
        // The field is prefilled from the bill payment's amount, then the payee's input amount,
        // then zero, always formatted in US dollars.
        billPayment?.let {
            binding.paymentAmountEditText.setTextAndCursorEnd(
                Money(it.amount ?: BigDecimal(0.0), Currency.getInstance(Locale.US)).formatCurrency()
            )
        } ?: payee?.run {
            binding.paymentAmountEditText.setTextAndCursorEnd(
                Money(this.inputAmount ?: BigDecimal(0.0), Currency.getInstance(Locale.US)).formatCurrency()
            )
        } ?: run {
            binding.paymentAmountEditText.setTextAndCursorEnd(
                Money(BigDecimal(0.0), Currency.getInstance(Locale.US)).formatCurrency()
            )
        }
    }

    /**
     * Only the Done action is consumed. Returning false lets every other action keep its default
     * handling.
     */
    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                hideKeyboardFromFragment(textView)
                textView.clearFocus()

                return true
            }
        }

        return false
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun setupItemList() {
        binding.itemList.adapter = adapterLazy.value
        adapterLazy.value.setItems(
            listOf(
                UiItem(
                    getString(R.string.bill_pay_account_label),
                    getString(
                        R.string.bill_pay_account_last4_format,
                        getLocalStore().get(String::class, "LAST4PAN", "") as? String
                    ),
                    enabled = false
                ),
                UiItem(getString(R.string.bill_pay_payee_label), payee?.name ?: billPayment?.payeeName, enabled = false)
            )
        )
    }

    private fun setupContinueButton() {
        binding.submitButton.setOnClickListener(::onContinueClick)
    }

    private fun onContinueClick(view: View) {
        // With no bill payment passed in, a one-time payment is built from the payee. A missing
        // payee gives empty identifier, name and type strings.
        val billPayment = this.billPayment ?: run {
            BillPayment().apply {
                payeeIdentifier = payee?.payeeIdentifier.orEmpty()
                payeeName = payee?.name.orEmpty()
                payeeType = payee?.payeeType.orEmpty()
                amount = binding.paymentAmountEditText.text.toString().let { text ->
                    if (text.isEmpty() || text.toDecimalString().isEmpty()) BigDecimal(0.0)
                    else BigDecimal(text.toDecimalString())
                }
                frequencyType = FrequencyTypeStatus.FREQUENCY_ONE_TIME
            }
        }
        findNavController().navigate(
            R.id.action_paymentAmountInputFragment_to_paymentReviewFragment2,
            bundleOf(
                "bundle_key_bill_payment_payee" to payee,
                "bundle_key_bill_payment" to billPayment,
                "bundle_key_payment_action_type" to actionTypeLazy.value,
                "bundle_key_cancel_payment_detail_operation_resource" to cancelResourceLazy.value
            )
        )
    }

    // The entered amount has to be at least 1
    private fun isAmountValid(): Boolean {
        val amount = binding.paymentAmountEditText.text.toString().let { text ->
            if (text.isEmpty() || text.toDecimalString().isEmpty()) BigDecimal(0.0)
            else BigDecimal(text.toDecimalString())
        }
        // BigDecimal comparison ignores scale, so "1.00" passes and "0.99" does not.
        return amount >= BigDecimal.ONE
    }

    private fun onNavigationClick(view: View) {
        popBackStackOrFinish()
    }

    private inner class BalanceResultObserver : Observer<Result<Money>> {
        override fun onChanged(balanceResult: Result<Money>) {
            // A failed balance load shows the error and then leaves this screen, because the
            // amount field is never set up without a balance.
            balanceResult.onSuccess(::setBalance).onFailure(::onFailureDialog)
        }

        private fun setBalance(balance: Money) = showAmountDue(balance)

        private fun onFailureDialog(error: Throwable) = getErrorTask().onFailure(error, this@PaymentAmountInputFragment) {
            popBackStackOrFinish()
        }
    }
}
