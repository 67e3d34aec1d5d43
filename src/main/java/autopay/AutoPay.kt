package autopay

import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.CBLPaymentSource
import com.aldania.networkcorelib.gateway.APICallStatus
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import com.renmenia.creditbuilderloan.ui.pay.CBLAutoPayFragment
import cblpay.MoneyMovementViewModel
import util.PaymentInfoMapper
import viewmodel.AutoPayFlowViewModel
import java.math.BigDecimal

/** The base of the auto-pay page: the loan's money page base with its spinner and one-button dialogs. */
abstract class AutoPayBaseFragment<VM> : MoneyMovementViewModel<VM>() {
    fun startSpinner() = showLoading()
    fun stopSpinner() = hideLoading()

    fun showDialog(title: String?, message: String?, positiveText: String?, positiveClickListener: BaseDialogHandle.Listener): BaseDialogHandle =
        showAlertDialog(title, message, positiveText, positiveClickListener)
}

/** The auto-pay page's arguments: the loan's payment info (in edit mode once the loan has auto-pay). */
class CBLAutoPayFragmentArgs(val paymentInfo: CBLPaymentInfo) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CBLAutoPayFragmentArgs {
            bundle.classLoader = CBLPaymentInfo::class.java.classLoader
            return CBLAutoPayFragmentArgs(bundle.getParcelable("paymentInfo")!!)
        }
    }
}

/** The error alert closed; a page that could not load its auto-pay is left. */
class GenericErrorListener(private val fragment: CBLAutoPayFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        if (fragment.getViewModel().setupAutoPayDTO == null && fragment.getViewModel().editModeLiveData.value == true) fragment.navigateBack()
    }
}

/** The page's taps ([index]): 0 the terms' box, 1 the terms, 2 manage your account (the loan's hub), 3 the day of the month. */
class AutoPayClickListener(private val fragment: CBLAutoPayFragment, private val index: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val viewModel = fragment.getViewModel()
        when (index) {
            0 -> viewModel.termsAccepted.value = (v as? CheckBox)?.isChecked == true
            1 -> fragment.showMessageDialog(fragment.getString(R.string.cbl_auto_pay_terms_title), fragment.getString(R.string.cbl_auto_pay_terms))
            2 -> fragment.findNavController().popBackStack(R.id.cbl_hub, false)
            3 -> {
                val days = (1..28).map { PaymentInfoMapper.formatDayOfMonth(it) }.toTypedArray()
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.cbl_auto_pay_choose_day)
                    .setItems(days) { dialog, which ->
                        dialog.dismiss()
                        viewModel.selectedDueDateLiveData.value = which + 1
                    }
                    .show()
            }
        }
    }
}

/** Shows the auto-pay's amount: the monthly payment, or the amount chosen. */
fun showAmount(fragment: CBLAutoPayFragment) {
    val amount = fragment.getViewModel().otherAmount
    fragment.binding?.monthlyPayAmountText?.text = if (fragment.getViewModel().autoPayMode.value == 256 && amount != null)
        "$" + zm.MoneyFormatter.format(amount) else fragment.getString(R.string.cbl_auto_pay_monthly_payment)
}

class AutoPayModeObserver(private val fragment: CBLAutoPayFragment) : Observer<Int> {
    override fun onChanged(value: Int) = showAmount(fragment)
}

/** An amount chosen on the amount page: the monthly payment's amount is the monthly payment again. */
class AutoPayAmountObserver(private val fragment: CBLAutoPayFragment) : Observer<BigDecimal> {
    override fun onChanged(value: BigDecimal) {
        val viewModel = fragment.getViewModel()
        viewModel.otherAmount = value
        viewModel.autoPayMode.value = if (value.compareTo(viewModel.paymentInfo?.monthlyPayAmount ?: BigDecimal.ZERO) == 0) 257 else 256
    }
}

/** The amount page's answer (under "result_amount"), taken once. */
class ResultAmountObserver(private val fragment: CBLAutoPayFragment, private val handle: SavedStateHandle) : Observer<Double> {
    override fun onChanged(value: Double) {
        handle.remove<Double>("result_amount")
        ViewModelProvider(fragment)[AutoPayFlowViewModel::class.java].resultAmountLiveData.value = BigDecimal.valueOf(value).setScale(2)
    }
}

/** The day of the month chosen: the due day reads as such. */
class AutoPayDueDateObserver(private val fragment: CBLAutoPayFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        val info = fragment.getViewModel().paymentInfo ?: return
        fragment.binding?.paymentDateText?.text = if (value == fragment.getViewModel().defaultPaymentDay(info)) fragment.getString(R.string.cbl_auto_pay_due_date)
            else fragment.getString(R.string.cbl_auto_pay_day_of_month, PaymentInfoMapper.formatDayOfMonth(value))
    }
}

/** The account auto-pay takes the money from (none: the error alert). */
class AutoPayViewStateObserver(private val fragment: CBLAutoPayFragment) : Observer<CBLPaymentSource?> {
    override fun onChanged(value: CBLPaymentSource?) {
        fragment.stopSpinner()
        if (value == null) return CBLAutoPayFragment.showGenericError(fragment)
        fragment.getViewModel().sourceAccount = value.accountidentifier
    }
}

/**
 * The auto-pay read (edit mode: the page shows it) or set up: the hub reads the loan again once the
 * customer has seen it is on. A refusal shows the gateway's message.
 */
class AutoPayStatusObserver(private val fragment: CBLAutoPayFragment) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) {
        fragment.stopSpinner()
        val viewModel = fragment.getViewModel()
        val message = viewModel.lastResponse?.errors?.firstOrNull()?.message
        when {
            value.isSuccess && viewModel.saved -> fragment.showDialog(
                fragment.getString(R.string.cbl_auto_pay_success), null, fragment.getString(R.string.ok),
                positiveClickListener = object : BaseDialogHandle.Listener {
                    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                        dialog.dismiss()
                        fragment.parentFragmentManager.setFragmentResult("request_key_loan_detail_refresh", Bundle.EMPTY)
                        fragment.findNavController().popBackStack(R.id.cbl_hub, false)
                    }
                })
            value.isSuccess -> {
                fragment.updateViews()
                showAmount(fragment)
            }
            message != null -> fragment.showDialog(fragment.getString(R.string.cbl_auto_pay_failed), message, fragment.getString(R.string.ok), GenericErrorListener(fragment))
            else -> CBLAutoPayFragment.showGenericError(fragment)
        }
    }
}
