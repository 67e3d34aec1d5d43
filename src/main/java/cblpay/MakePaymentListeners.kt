/*
 * Wires the make-payment page's input events to CBLMakePaymentFragment and builds the navigation
 * arguments around it. Taps, focus and typed text set the page's paymentMode (256 another amount,
 * 257 the amount due, 258 the payoff), then ask the page to redraw its amount options and recheck
 * its payment state. A chosen date sets selectedDate, which stays null for today. The pay tap
 * builds a CBLPaymentConfirm and asks the customer in a dialog; only its positive action stores
 * the confirmation, shows a LoadingDialog and hands a CBLPaymentRequest to the page's view model.
 */
package cblpay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.LoadingDialog
import com.aldania.baseuilib.extension.AmountInputField
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.request.CBLPaymentRequest
import com.renmenia.creditbuilderloan.model.CBLPaymentConfirm
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import com.renmenia.creditbuilderloan.ui.pay.CBLMakePaymentFragment
import paymenttype.PaymentTypeNames
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The make-payment page's arguments: the loan's payment info and whether the hub reloads the loan once paid. */
class CBLMakePaymentFragmentArgs(val paymentInfo: CBLPaymentInfo?, val isRefresh: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CBLMakePaymentFragmentArgs {
            bundle.classLoader = CBLPaymentInfo::class.java.classLoader
            // A bundle without "isRefresh" reads as false and one without "paymentInfo" as null;
            // the class loader set just above lets the Bundle rebuild CBLPaymentInfo.
            return CBLMakePaymentFragmentArgs(bundle.getParcelable("paymentInfo"), bundle.getBoolean("isRefresh", false))
        }
    }
}

/** From making a payment to its outcome page. */
class PaymentConfirmAction(private val confirmInfo: CBLPaymentConfirm) : NavDirections {
    override val actionId: Int = R.id.action_cbl_make_payment_to_complete
    override val arguments: Bundle get() = bundleOf("confirmInfo" to confirmInfo)
}

/** The typed amount changed: the page checks it against the loan and the account's balance. */
class AfterTextChangedAdapter(private val fragment: CBLMakePaymentFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = fragment.updatePaymentState()
}

/** The amount field ([kind] 0) taken or left: the field formats itself; taking it means another amount (mode 256). */
class AmountFocusListener(private val kind: Int, private val field: AmountInputField, private val fragment: CBLMakePaymentFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        field.notifyFocusChange(hasFocus)
        // Only the amount field (kind 0) gaining focus switches to another amount, and only when
        // that mode isn't already set, so the options aren't redrawn on every focus change; the
        // state is rechecked whether focus is gained or lost.
        if (kind == 0 && hasFocus && fragment.paymentMode != 256) {
            fragment.paymentMode = 256
            fragment.updateAmountOptions()
        }
        fragment.updatePaymentState()
    }
}

/** The chosen day of a scheduled payment (today: pay now). */
class DateSelectedListener(private val fragment: CBLMakePaymentFragment) : (Calendar) -> Unit {
    override fun invoke(date: Calendar) {
        val today = Calendar.getInstance()
        // The same day is found by year and day of year, ignoring the time, so a date picked for
        // today at any hour leaves selectedDate null, which confirm reads as pay now.
        val isToday = date[Calendar.YEAR] == today[Calendar.YEAR] && date[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
        fragment.chosenDate = date
        fragment.selectedDate = if (isToday) null else date
        fragment.paymentOption = "item_scheduled"
        fragment.updatePaymentDateViews()
        fragment.updatePaymentState()
    }
}

/** The page's error alert closed: the page is left. */
class ErrorDialogListener(private val fragment: CBLMakePaymentFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        fragment.navigateBack()
    }
}

/**
 * The make-payment page's taps ([index]): 0 the amount due, 1 the payoff amount, 2 another amount,
 * 3 the note on payments, 4 the payment's day, 5 pay (confirmed first, then made).
 */
class PaymentClickListener(private val fragment: CBLMakePaymentFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0, 1, 2 -> {
                // The index maps by position: 0 gives 257, 1 gives 258, 2 gives 256; for another
                // amount the amount field also takes focus and the keyboard opens.
                fragment.paymentMode = intArrayOf(257, 258, 256)[index]
                fragment.updateAmountOptions()
                if (index == 2) fragment.binding?.amountInput?.mEditTextView?.let { fragment.showKeyboard(it.apply { requestFocus() }) }
                fragment.updatePaymentState()
            }
            3 -> fragment.showMessageDialog(fragment.getString(R.string.cbl_payment_about_title), fragment.getString(R.string.cbl_payment_about))
            4 -> CBLMakePaymentFragment.showDatePicker(fragment)
            5 -> confirm()
        }
    }

    private fun confirm() {
        // Confirming stops without a word when the payment info, the binding or the view model's
        // payment source is missing.
        val info = fragment.paymentInfo ?: return
        val binding = fragment.binding ?: return
        val amount = binding.amountInput.getFinalAmount()
        val source = fragment.viewModel.paymentSource ?: return
        // A null selectedDate means pay now: the shown date becomes the cbl_now text and the
        // request's date is null.
        val payNow = fragment.selectedDate == null
        val date = fragment.selectedDate?.let { SimpleDateFormat("MMM d, yyyy", Locale.US).format(it.time) }
            ?: fragment.getString(R.string.cbl_now)
        val from = binding.fromAccountText.text.toString()
        // The confirmation is built before the dialog so its formatted amount fills the message;
        // mode 258 marks it a payoff, each fee gets a dollar sign and two decimals, and a missing
        // processDay becomes 0.
        val confirm = CBLPaymentConfirm(
            isAchAccount = false,
            paymentType = if (fragment.paymentMode == 258) PaymentTypeNames.PAYOFF else PaymentTypeNames.PAYMENT,
            paymentAmount = util.AmountFormatter.format(amount),
            paymentFrom = from,
            paymentDate = date,
            prePayFee = "$" + formatting.AmountFormatUtil.format(info.prePayFee, "###,##0.00"),
            latePayFee = "$" + formatting.AmountFormatUtil.format(info.latePayFee, "###,##0.00"),
            processDay = info.processDay ?: 0,
            isPayNow = payNow,
            isPaymentSuccessful = null,
            refundType = 0,
            isInGracePeriod = fragment.compareTodayWithEndDate() > 0
        )
        // Nothing is stored or sent until the positive action. Then the confirmation is kept on
        // the page and the loading dialog is kept as the page's callback. The request carries the
        // amount as a new BigDecimal, the scheduled day as yyyy-MM-dd or null, and the source's
        // account identifier or an empty string.
        fragment.showDialog(
            fragment.getString(R.string.cbl_payment_confirm_title),
            fragment.getString(R.string.cbl_payment_confirm_message, confirm.paymentAmount, from, date),
            fragment.getString(R.string.cbl_payment_confirm),
            fragment.getString(R.string.cancel),
            positiveAction = {
                fragment.paymentConfirm = confirm
                fragment.callback = LoadingDialog().also { it.show(fragment.childFragmentManager, LoadingDialog.TAG) }
                fragment.viewModel.makePayment(
                    CBLPaymentRequest(
                        java.math.BigDecimal(amount.toPlainString()),
                        fragment.selectedDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it.time) },
                        source.accountidentifier.orEmpty(),
                        "Android"
                    )
                )
            }
        )
    }
}
