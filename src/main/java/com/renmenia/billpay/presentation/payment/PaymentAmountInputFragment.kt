/*
 * Collects a bill payment amount: it shows the account and payee, loads the available balance
 * through the view model, and sends a payment to the review screen. Inputs come from the fragment
 * arguments, either an existing BillPayment or a Payee, each read lazily once. The amount field
 * gets its prefill, Done-key handling and validator only when showAmountDue runs. While the entry
 * is valid, each edit writes the amount back into the BillPayment, or else the Payee. The continue
 * button then forwards those objects, plus the action type and cancel resource, under the same
 * argument keys.
 */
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

import com.renmenia.billpay.databinding.PaymentAmountInputBinding
import com.renmenia.billpay.presentation.base.BaseBillPayInputModeFragment
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.FrequencyTypeStatus
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.adapter.ItemListAdapter
import com.renmenia.commonui.adapter.uiModel.UiItem
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.hideKeyboardFromFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.setTextAndCursorEnd
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class PaymentAmountInputFragment : BaseBillPayInputModeFragment() {
    private val themeModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ThemeModel>() }
    private val viewModelLazy = viewModel<PaymentAmountInputViewModel>()
    private val billPaymentLazy = lazy { arguments?.getParcelable<BillPayment>("bundle_key_bill_payment") }
    private val payeeLazy = lazy { arguments?.getParcelable<Payee>("bundle_key_bill_payment_payee") }
    /**
     * Falls back to 18 when the key is absent, and is null when the fragment has no arguments at
     * all.
     */
    private val actionTypeLazy = lazy { arguments?.getInt("bundle_key_payment_action_type", 18) }
    /**
     * Falls back to 0 when the key is absent; like the action type, it is only passed on to the
     * review screen.
     */
    private val cancelResourceLazy = lazy { arguments?.getInt("bundle_key_cancel_payment_detail_operation_resource", 0) }
    /**
     * The adapter lives in a fragment-level lazy, so it outlives each view and is shared across
     * view recreations.
     */
    private val adapterLazy = lazy { ItemListAdapter(themeModelLazy.value, null) }
    override fun getSoftInputMode(): Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    private lateinit var binding: PaymentAmountInputBinding
    private val payee: Payee? by payeeLazy
    private val billPayment: BillPayment? by billPaymentLazy
    private val viewModel: PaymentAmountInputViewModel by viewModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentAmountInputBinding.inflate(inflater, container, false)
        binding.setModel(themeModelLazy.value)

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the fragment-held adapter from keeping the destroyed list
        // view alive.
        binding.itemList.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupItemList()
        setupContinueButton()
        viewModel.balance.observe(viewLifecycleOwner, BalanceResultObserver(this))
        // The view model outlives the view, so a balance that is already loaded is reused rather
        // than fetched again.
        if (viewModel.balance.value == null) {
            viewModel.launchTransformed(
                { viewModel.availableBalanceCoroutine() },
                viewModel.balance,
                transform = AccountToBalanceMapper
            )
        }
    }

    internal fun showAmountDue(amountDue: Money) {
        binding.titleView.setText(getString(R.string.bill_pay_balance_format, amountDue.toString()))
        binding.amountField.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(view, actionId, event)
        }
        // While the amount is below 1 the button is disabled and nothing is stored, so the
        // BillPayment or Payee keeps the last valid amount.
        binding.amountField.afterInputValidator = {
            binding.submitButton.isEnabled = isAmountValid()
            if (binding.submitButton.isEnabled) {
                // An existing BillPayment takes precedence; the Payee is updated only when no
                // BillPayment argument was given.
                billPayment?.let {
                    // Empty text, or text with nothing left after cleanAmount, counts as zero.
                    it.amount = binding.amountField.text.toString().let { text ->
                        if (text.isEmpty() || text.cleanAmount().isEmpty()) BigDecimal(0.0)
                        else BigDecimal(text.cleanAmount())
                    }
                } ?: payee?.apply {
                    inputAmount = binding.amountField.text.toString().let { text ->
                        if (text.isEmpty() || text.cleanAmount().isEmpty()) BigDecimal(0.0)
                        else BigDecimal(text.cleanAmount())
                    }
                }
            }
        }
        // Prefill order: the BillPayment amount, then the Payee's inputAmount, then zero, each
        // formatted as US dollars with the cursor at the end.
        billPayment?.let {
            binding.amountField.setTextAndCursorEnd(
                Money(it.amount ?: BigDecimal(0.0), Currency.getInstance(Locale.US)).formatAmount()
            )
        } ?: payee?.run {
            binding.amountField.setTextAndCursorEnd(
                Money(this.inputAmount ?: BigDecimal(0.0), Currency.getInstance(Locale.US)).formatAmount()
            )
        } ?: run {
            binding.amountField.setTextAndCursorEnd(
                Money(BigDecimal(0.0), Currency.getInstance(Locale.US)).formatAmount()
            )
        }
    }

    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            // Done hides the keyboard, clears focus and consumes the event; every other action
            // returns false and gets default handling.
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
        // Two read-only rows: the account, formatted from the value stored under "LAST4PAN", and
        // the payee name.
        adapterLazy.value.setItems(
            listOf(
                UiItem(
                    getString(R.string.bill_pay_account_label),
                    getString(
                        R.string.bill_pay_account_last4_format,
                        localStore.read(String::class, "LAST4PAN", "") as? String
                    ),
                    null, false, false, null
                ),
                UiItem(getString(R.string.bill_pay_payee_label), payee?.name ?: billPayment?.payeeName.orEmpty(), null, false, false, null)
            )
        )
    }

    private fun setupContinueButton() {
        binding.submitButton.setOnClickListener(::onContinueClick)
    }

    private fun onContinueClick(view: View) {
        // With a BillPayment argument it is forwarded as is, since the validator has already
        // written the amount into it. Without one, a new one-time payment is built from the Payee
        // fields and the current field text.
        val billPayment = this.billPayment ?: run {
            BillPayment().apply {
                payeeIdentifier = payee?.payeeIdentifier.orEmpty()
                payeeName = payee?.name.orEmpty()
                payeeType = payee?.payeeType.orEmpty()
                amount = binding.amountField.text.toString().let { text ->
                    if (text.isEmpty() || text.cleanAmount().isEmpty()) BigDecimal(0.0)
                    else BigDecimal(text.cleanAmount())
                }
                frequencyType = FrequencyTypeStatus.FREQUENCY_ONE_TIME
            }
        }
        // The same argument keys are reused so the review screen reads these values the way this
        // screen reads its own.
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
        // BigDecimal comparison ignores scale, so "1.00" passes while "0.99" fails and keeps the
        // button disabled.
        val amount = binding.amountField.text.toString().let { text ->
            if (text.isEmpty() || text.cleanAmount().isEmpty()) BigDecimal(0.0)
            else BigDecimal(text.cleanAmount())
        }
        return amount >= BigDecimal.ONE
    }

    private fun onNavigationClick(view: View) {
        // Leaves through the back stack, or finishes the host when there is nothing to pop.
        popBackStackOrFinish()
    }
}
