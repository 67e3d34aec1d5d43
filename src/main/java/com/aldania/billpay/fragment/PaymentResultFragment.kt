/*
 * Shows the outcome of a bill payment from a MakePaymentRequest passed in the arguments. It copies
 * the request's fields into the view model, formatting the amount and dates, and picks the status
 * icon from paymentUpdate. While resumed, the view catches the back key and sends it to
 * handlePaymentNavigation. That method chooses a destination from the payment type string read
 * from the arguments: the dashboard and unknown types go back through BillPayService, while the
 * biller list and biller detail types use the navigation controller.
 */
package com.aldania.billpay.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseViewModelFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.MakePaymentRequest
import databinding.FragmentPaymentResultBinding
import date.DateFormatter
import service.BillPayService
import theme.ThemeManager
import theme.ThemeProvider
import util.MoneyFormatter
import viewmodel.PaymentResultViewModel

class PaymentResultFragment : BaseViewModelFragment<PaymentResultViewModel>() {
  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var binding: FragmentPaymentResultBinding
  var billPayService: BillPayService = BillPayService(this)
  private var paymentType = ""

  override fun getViewModelClass(): Class<PaymentResultViewModel> = PaymentResultViewModel::class.java

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPaymentResultBinding.inflate(inflater, container, false)
    binding.themeProvider = ThemeManager.provider.value as ThemeProvider?
    binding.viewModel = viewModel
    binding.fragment = this
    binding.lifecycleOwner = viewLifecycleOwner

    // Get arguments
    arguments?.let {
      // The view model is filled only when the request is present; otherwise the bound fields keep
      // their defaults.
      if (it.getSerializable("intent_payment_detail_info") != null) {
        val paymentInfo = it.getSerializable("intent_payment_detail_info") as MakePaymentRequest

        with(viewModel) {
          val accountText =
            getString(R.string.payment_detail_account_number, billPayService.accountNumber ?: "")
          paymentUpdate.value = paymentInfo.paymentUpdate
          isOneTimePayment.value = paymentInfo.isOneTimePayment
          formattedAmount.value = MoneyFormatter.formatAmount(paymentInfo.amount, "###,##0.00")
          accountNumber.value = accountText
          payeeName.value = paymentInfo.payeeName
          frequencyTitle.value = paymentInfo.frequencyTitle
          paymentDate.value = DateFormatter.formatDate(paymentInfo.paymentDate.orEmpty())
          deliveryDateTitle.value = DateFormatter.formatDate(paymentInfo.deliveryDateTitle)
          note.value = paymentInfo.note.orEmpty()
        }

        // The result icon is shown for both null and false; only an explicit true reaches the
        // checkmark branch.
        if (viewModel.paymentUpdate.value != true) {
          binding.statusIcon.setImageResource(R.drawable.bill_pay_icon_payment_result)
        } else {
          val checkmarkId =
            if ("exampleBrand".equals("exampleBrand", ignoreCase = true)) R.drawable.ic_standard_icon_success else R.drawable.ic_checkmark__circle
          binding.statusIcon.setImageResource(checkmarkId)
        }
      }
    }

    // A missing type becomes an empty string, which falls through to the default navigateBack.
    paymentType = arguments?.getString("intent_payment_success_type").orEmpty()
    return binding.root
  }

  override fun onBindingReady() {}

  override fun onResume() {
    super.onResume()
    // The view has to be focusable and focused to receive key events through the listener set
    // below.
    requireView().isFocusableInTouchMode = true
    requireView().requestFocus()
    requireView().setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
        handlePaymentNavigation()
        true
      } else {
        false
      }
    }
  }

  override fun onBackPressed(): Boolean {
    return false
  }

  /**
   * Navigates between fragments/activities based on result
   */
  fun handlePaymentNavigation() {
    when {
      paymentType == "payment_type_dashboard_operation" ->
        billPayService.navigateBack()
      paymentType == "payment_type_view_biller_operation" -> {
        findNavController()
          .navigate(
            R.id.payment_biller_list_fragment,
            bundleOf(
              "intent_bill_pay_is_view_billers" to true
            ),
            navOptions {
              // Popping up to and including the existing biller list entry replaces it, so the
              // list is not stacked twice.
              popUpTo(R.id.payment_biller_list_fragment) {
                this.inclusive = true
              }
            }
          )
      }
      // With inclusive false, the back stack is popped down to the biller detail destination,
      // which stays on top.
      paymentType == "payment_type_biller_detail_OPERATION" -> {
        findNavController()
          .popBackStack(R.id.payment_biller_detail, false)
      }
      else -> billPayService.navigateBack()
    }
  }
}
