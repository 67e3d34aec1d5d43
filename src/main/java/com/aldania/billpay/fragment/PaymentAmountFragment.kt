/*
 * Lets the user enter the amount for a bill payment to a payee passed in the fragment arguments,
 * showing the payee, balance and account label through the view model. onCreateView reads the
 * arguments, calls updateView to fill the view model from payeePaymentData and BillPayService, and
 * sets up the amount field's Done action. AmountTextWatcher reformats each edit, writes the parsed
 * amount back into the same payeePaymentData, and toggles Continue. The soft input mode is
 * switched to pan in onCreate and back to resize in onDestroy.
 */
package com.aldania.billpay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import base.BaseDataBindingFragment
import com.aldania.baseuilib.basecomponent.KeyboardUtils
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.PayeeWithPaymentData
import databinding.FragmentPaymentAmountBinding
import model.CardState
import service.BillPayService
import theme.ThemeManager
import theme.ThemeProvider
import util.MoneyFormatter
import util.SpannableBuilder
import viewmodel.PaymentAmountViewModel
import watcher.SimpleTextWatcher
import java.math.BigDecimal
import java.text.DecimalFormat

class PaymentAmountFragment : BaseDataBindingFragment<PaymentAmountViewModel>() {
  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var binding: FragmentPaymentAmountBinding
  var billPayService: BillPayService = BillPayService(this)
  /**
   * Set while the watcher rewrites the field, so a change it caused itself is not reformatted
   * again.
   */
  private var isFormatting = false
  private var payeePaymentData = PayeeWithPaymentData()
  /**
   * Stays -1 only when there are no arguments; Bundle.getInt gives 0 for a missing key.
   */
  var paymentDetailType = -1
  var paymentSuccessType: String = ""

  override val viewModelClass: Class<PaymentAmountViewModel>
    get() = PaymentAmountViewModel::class.java

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPaymentAmountBinding.inflate(inflater, container, false)
    binding.themeProvider = ThemeManager.provider.value as ThemeProvider?
    binding.fragment = this
    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    // Get arguments
    arguments?.let {
      paymentDetailType = it.getInt("intent_payment_detail_type")
    }
    arguments?.let {
      // The payee data is replaced and the view filled only when a serialized payee is present;
      // otherwise the default PayeeWithPaymentData stays and updateView is never called.
      if (it.getSerializable("intent_payment_detail") != null) {
        payeePaymentData =
          arguments?.getSerializable("intent_payment_detail") as PayeeWithPaymentData
        val payeeId = payeePaymentData.payeeIdentifier
        updateView()
      }
    }

    paymentSuccessType =
      arguments?.getString("intent_payment_success_type") ?: ""

    binding.amount.imeOptions = EditorInfo.IME_ACTION_DONE
    binding.amount.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        binding.amount.clearFocus()
      }
      // Returning false leaves the event unconsumed, so the editor's default Done handling still
      // runs after focus is cleared.
      false
    }
    return binding.root
  }

  private fun updateView() {
    with(viewModel) {
      val data = payeePaymentData
      // With no balance, a zero CardState is shown, and a missing account label becomes an empty
      // string.
      val balance = billPayService.balance ?: CardState("0.00")
      val bankName = billPayService.accountNumber ?: ""
      this.balance.value = MoneyFormatter.formatAmount(balance, "###,##0.00")
      accountLabel.value = bankName
      payeeName.value = data.payeeName
      payeeAmount.value = MoneyFormatter.formatAmountValue(data.amount)
      // A null amount maps to -2, which fails the > -1 test. compareTo returns 0 or 1 only for
      // amounts of 1 or more, so 0.50 gives -1 and stays disabled, while 1.00 gives 0 and is
      // enabled.
      isContinueEnabled.postValue((data.amount?.compareTo(BigDecimal.ONE) ?: -2) > -1)
    }
  }

  override fun onBindingReady() {}
  override fun onDestroy() {
    super.onDestroy()
    // Restores the resize mode that onCreate replaced with pan.
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }

  override fun onResume() {
    super.onResume()
    // Drops focus and hides the keyboard each time the screen returns, so it does not open already
    // typing.
    binding.amount.clearFocus()
    KeyboardUtils.hideKeyboard(requireContext(), binding.amount)
  }

  // Reformats the typed amount and enables Continue for amounts of at least 1
  inner class AmountTextWatcher : SimpleTextWatcher() {
    override fun onAmountChanged(amount: String) {
      // Cleared text skips reformatting, drops the stored amount and disables Continue.
      if (amount.isNotEmpty()) {
        if (!isFormatting) {
          isFormatting = true
          // Detaching the watcher before setText stops the rewrite from calling onAmountChanged
          // again; it is reattached just after.
          binding.amount.removeTextChangedListener(this)
          var formatAmount =
            CardState.parse(MoneyFormatter.stripFormatting(amount))
          // For example, a parsed value of 1234.5 formats as "1,234.50": grouped thousands and
          // always two decimals.
          val formatter = DecimalFormat("###,##0.00")
          var formattedAmount = formatter.format(formatAmount)
          if (formattedAmount == null) {
            formattedAmount = "0.00"
          }
          binding.amount.setText(formattedAmount)
          // Puts the cursor at the end of the reformatted text.
          binding.amount.setSelection(formattedAmount.length)
          binding.amount.addTextChangedListener(this)
          isFormatting = false

          // The stored amount is parsed from the displayed, formatted text, not from what was
          // typed.
          payeePaymentData.amount =
            SpannableBuilder.parseAmount(binding.amount.text.toString())
          val payAmount = payeePaymentData.amount
          val isContinueEnabled = ( payAmount?.compareTo(BigDecimal(1)) ?: -2 ) > -1
          // Continue needs the formatted text to be non-zero and the parsed amount to be at least
          // 1, using the same -2/-1 rule as updateView.
          viewModel.isContinueEnabled.value =
            !MoneyFormatter.isZeroAmount(formattedAmount) && isContinueEnabled
        }
      } else {
        payeePaymentData.amount = null
        viewModel.isContinueEnabled.value = false
      }
    }
  }

  /**
   * One watcher per fragment, tied to this fragment's binding and payeePaymentData.
   */
  val amountTextWatcher: AmountTextWatcher = AmountTextWatcher()
}
