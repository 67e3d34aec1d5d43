package com.renmenia.scc.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.renmenia.commonui.bottomdialog.BottomDialogCallback
import com.renmenia.commonui.components.modal.ModalResultDialogFragment
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.databinding.PaymentFormBinding
import com.renmenia.scc.presentation.ui.SccCalenderDialogFragment
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

/**
 * Make a payment to the secured card: the amount (typed, or one of the statement's amounts), the date, the account it
 * comes from; the pay button opens the confirmation sheet, whose slide sends the payment. The page's pieces are the
 * handlers and actions beside it (PaymentResultHandler, PaymentFailureHandler, OverDeadlineCheckAction, ...).
 */
class SCCPaymentFragment : BaseFeatureEligibilityFragment(), SelectCardDialog.SelectCardCallbacks {

    internal val viewModel: SCCPaymentViewModel by viewModel()
    private val themeModel: ThemeModel by inject()
    internal lateinit var mBinding: PaymentFormBinding

    /** The confirmation sheet's close callback while a payment is being sent. */
    internal var bottomDialog: BottomDialogCallback? = null

    /** The relink modal shown after a payment whose bank needs its credentials again. */
    internal var modalDialog: ModalResultDialogFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = PaymentFormBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.setTheme(themeModel)
        mBinding.setPayment(viewModel)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { navigateBack() }

        viewModel.resetPaymentForm()
        // resetPaymentForm sets the amount and pay state back: the page binds to them.
        mBinding.setPayment(viewModel)
        viewModel.fetchPaymentInfo()
        viewModel.fetchPaymentResources()
        // The checking account the payment comes from by default: its balance and last digits, fresh.
        viewModel.launch({ }) {
            try {
                refreshDdaSuspend(viewModel)
            } finally {
                viewModel.loadPaymentSource()
                viewModel.updatePaymentState()
            }
        }

        mBinding.amountInput.afterInputValidator = {
            viewModel.amount.value = if (mBinding.amountInput.isAmountEmpty) BigDecimal.ZERO else mBinding.amountInput.finalAmount
            viewModel.isAmountEdited.value = true
            viewModel.updatePaymentState()
            viewModel.validatePaymentAmount()
        }
        view.findViewById<View>(ViewIds.firstOptionLayout)?.setOnClickListener {
            setAmount(viewModel.paymentResourcesState.value?.payment?.remainingminimumdue)
        }
        mBinding.cardLayout.setOnClickListener {
            setAmount(viewModel.paymentResourcesState.value?.sccBalance?.postedBalance)
        }
        mBinding.sourceLayout.setOnClickListener {
            setAmount(viewModel.paymentResourcesState.value?.payment?.remainingbalancedue)
        }
        mBinding.accountLayout.setOnClickListener { showCalendar() }
        mBinding.sourceRow.setOnClickListener {
            SelectCardDialog(viewModel, this).show(childFragmentManager, "SelectCardDialog")
        }
        mBinding.cancelButton.setOnClickListener { onPayClicked() }

        viewModel.paymentResourcesState.observe(viewLifecycleOwner) { bindSummary() }
        viewModel.validationMessage.observe(viewLifecycleOwner) { message ->
            val text = listOfNotNull(message.first, message.second).filter { it.isNotEmpty() }.joinToString(". ")
            mBinding.validationText.text = text
            mBinding.validationText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.paymentStatusResult.observe(viewLifecycleOwner, Observer { state ->
            handleUiState(state, onErrorState = PaymentFailureHandler(this), onSuccess = PaymentResultHandler(this))
        })
        viewModel.trackPageView("SCC_payment")
    }

    /** The card's statement figures and the date as the payment stands. */
    internal fun bindSummary() {
        val state = viewModel.paymentResourcesState.value ?: return
        mBinding.feeText.text = if (viewModel.formattedDueDate.isEmpty()) "" else getString(R.string.gd_sdk_scc_payment_due_by, viewModel.formattedDueDate)
        mBinding.limitText.text = getString(R.string.gd_sdk_scc_payment_available_credit,
            AmountFormats.formatWithPattern(state.sccBalance?.availablecredit ?: BigDecimal.ZERO, "###,##0.00"))
        viewModel.updatePaymentState()
    }

    private fun setAmount(amount: BigDecimal?) {
        mBinding.amountInput.setText((amount ?: BigDecimal.ZERO).setScale(2).toPlainString())
    }

    /** The amount field back to empty, the pay state with it. */
    internal fun resetAmount() {
        mBinding.amountInput.setText("")
        viewModel.amount.value = BigDecimal.ZERO
        viewModel.updatePaymentState()
    }

    internal fun focusAmountField() {
        mBinding.amountInput.originEditText.requestFocus()
    }

    private fun showCalendar() {
        val calendar = SccCalenderDialogFragment()
        calendar.initialDate = viewModel.paymentDate.value?.time
        calendar.dateChangeListener = CalendarDateSelectionListener(this)
        calendar.onDateSelected = OverDeadlineCheckAction(this)
        calendar.show(childFragmentManager, "SccCalenderDialogFragment")
    }

    /** The date and amount checked, then the confirmation sheet (its slide sends the payment). */
    private fun onPayClicked() {
        OverDeadlineCheckAction(this).invoke()
        if (viewModel.isPayEnabled.value != true) return
        SCCPaymentConfirmSheetDialog(viewModel, this).show(childFragmentManager, "SCCPaymentConfirmSheetDialog")
    }

    /** After a payment's result modal: the card's figures again. */
    internal fun showSuccessModal() {
        viewModel.fetchPaymentInfo()
    }

    internal fun navigateBack() {
        AndroidUtils.popBackStackOrFinish(this)
    }

    override fun onCardSelected() {
        viewModel.buildPaymentSources(viewModel.selectedSource, false)
        viewModel.updatePaymentState()
    }

    /** The add-a-bank row: the bank link flow (the link account route). */
    override fun onAddCardRequested() {
        NavigateBackAction(this).invoke()
    }
}
