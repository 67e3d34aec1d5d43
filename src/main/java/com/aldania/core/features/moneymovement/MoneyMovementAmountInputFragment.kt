/*
 * Lets the user enter an amount for one of several money movements and wires that screen to
 * ConfirmTransferViewModel. onViewCreated reads the transfer type and reporting event from the
 * navigation arguments, then sets the title, description, hints, ECASH minimum and maximum, and
 * limit-info visibility from that type. For every type but ECASH it creates a
 * ProductFeatureLimitRequest and feeds the request's data, loading and error LiveData into the
 * view model's mediator sources, and onDestroyView detaches them again. View model results come
 * back through observer classes built with this fragment, and the continue button passes the type
 * to the view model.
 */
package com.aldania.core.features.moneymovement

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.p2p.TransferDebitReportingEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.Keep
import androidx.fragment.app.viewModels

import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R

import rh.FragmentMoneyAmountInputBinding
import wh.ProductFeatureLimitRequest
import xf.AccountDataHolder
import xm.CardState
import theme.ThemeManager

class MoneyMovementAmountInputFragment : BaseFragment() {

    val viewModel: ConfirmTransferViewModel by viewModels()
    var debitReportingEvent: TransferDebitReportingEvent? = null
    var cashDepositReportingEvent: CashDepositAtStoreReportingEvent? = null
    /**
     * Stays UNKNOWN until onViewCreated reads the navigation arguments, so the observers and
     * labels depend on onViewCreated having run.
     */
    var transferType = AmountTransferType.UNKNOWN
    lateinit var fragmentMoneyAmountInputBinding: FragmentMoneyAmountInputBinding
    /**
     * Holds the request created for the current view so that onDestroyView can detach exactly the
     * sources that were added for it.
     */
    private var limitsRequest: ProductFeatureLimitRequest? = null

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Sets clickability and enabled state together, so a disabled button neither looks active nor
     * accepts taps.
     */
    fun setContinueButtonEnabled(enabled: Boolean) {
        if (enabled) {
            fragmentMoneyAmountInputBinding.btnContinue.isClickable = true
            fragmentMoneyAmountInputBinding.btnContinue.isEnabled = true
        } else {
            fragmentMoneyAmountInputBinding.btnContinue.isClickable = false
            fragmentMoneyAmountInputBinding.btnContinue.isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and sets the mode on the whole activity window, so the soft
        // keyboard pans the window over the amount field instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMoneyAmountInputBinding = FragmentMoneyAmountInputBinding.inflate(inflater, container, false)
        fragmentMoneyAmountInputBinding.lifecycleOwner = viewLifecycleOwner
        // The current theme is applied at once so the first layout pass is themed, because the
        // observer below only delivers values once the view lifecycle has started.
        fragmentMoneyAmountInputBinding.theme = ThemeManager.theme.value
        ThemeManager.theme.observe(viewLifecycleOwner) { theme ->
            fragmentMoneyAmountInputBinding.theme = theme
        }
        // A new reporting event is created each time the view is built, so nothing from an earlier
        // view is carried over.
        cashDepositReportingEvent = CashDepositAtStoreReportingEvent()
        return fragmentMoneyAmountInputBinding.root
    }

    override fun onDestroyView() {
        // The view model outlives the view. Without removing these sources, each rebuilt view
        // would leave an older request still writing into the same mediators.
        limitsRequest?.let { request ->
            viewModel.topUpLimitSource.removeSource(request.data)
            viewModel.outLimitSource.removeSource(request.data)
            viewModel.loadingSource.removeSource(request.loading)
            viewModel.limitStatusSource.removeSource(request.error)
        }
        limitsRequest = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The same screen name is tracked for every transfer type.
        AnalyticsTracker.track(
            AnalyticsEvent(Report.Name.Screen.DEBIT_CARD_DEPOSIT_AMOUNT, this, null)
        )
        if (AccountDataHolder.isForterEnabled) {
            ForterSDK.getInstance().trackNavigation(
                NavigationType.PRODUCT,
                "debitCardDeposit.state.depositAmountShown"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, none of the listeners, observers or labels below are set up, and the
        // continue button has no click handler.
        arguments?.let {
            val args = MoneyMovementAmountInputFragmentArgs.fromBundle(it)
            debitReportingEvent = args.reportingEvent
            transferType = args.transferType
            // The click lambda captures this copy of the type, so the value passed to
            // onContinueClicked is the one read here.
            val type = transferType
            fragmentMoneyAmountInputBinding.amountInput.getOriginEditText().addTextChangedListener(AmountTextWatcher(this))
            // When the field loses focus, the hint is reset to amount_hint. For TRANSFER, the
            // ecash-style hint set further down is therefore replaced after the first loss of
            // focus. If the activity is gone, nothing happens.
            fragmentMoneyAmountInputBinding.amountInput.getOriginEditText().onFocusChangeListener =
                OnFocusChangeListener { focusedView, hasFocus ->
                    activity?.runOnUiThread {
                        if (!hasFocus) {
                            val placeHolder: String = getString(R.string.amount_hint)
                            fragmentMoneyAmountInputBinding.amountInput.setEditHint(placeHolder)
                        }
                    }
                }
            fragmentMoneyAmountInputBinding.btnContinue.setOnClickListener {
                viewModel.onContinueClicked(type)
            }
            viewModel.topUpLimit.observe(
                viewLifecycleOwner,
                TransferTypeObserver(transferType, this)
            )
            viewModel.outLimit.observe(
                viewLifecycleOwner,
                AmountErrorObserver(transferType, this)
            )
            viewModel.transferAmount.observe(
                viewLifecycleOwner,
                AmountTypeObserver(transferType, this)
            )
            viewModel.isLoading.observe(
                viewLifecycleOwner,
                ReportingObserver(this)
            )
            viewModel.limitStatus.observe(
                viewLifecycleOwner,
                ActionEnabledObserver(this)
            )
            val context = requireContext()
            // UNKNOWN gives null, so the title keeps whatever text the layout already holds. The
            // same applies to each block below that returns null.
            val title = when (transferType) {
                AmountTransferType.TRANSFER -> context.getString(R.string.money_in_title)
                AmountTransferType.DEPOSIT -> context.getString(R.string.money_out_title_external_debit_card)
                AmountTransferType.ECASH -> context.getString(R.string.money_in_title_deposit_at_retailer)
                else -> null
            }
            if (title != null) {
                fragmentMoneyAmountInputBinding.txtTitle.setText(title)
            }
            val description = when (transferType) {
                AmountTransferType.TRANSFER -> context.getString(
                    R.string.money_in_description,
                    context.getString(R.string.brand_name)
                )
                else -> null
            }
            if (description != null) {
                fragmentMoneyAmountInputBinding.txtDescription.setText(description)
            }
            val editHint = when (transferType) {
                AmountTransferType.TRANSFER -> context.getString(R.string.money_movement_ecash_input_hint_amount)
                else -> null
            }
            if (editHint != null) {
                fragmentMoneyAmountInputBinding.amountInput.setEditHint(editHint)
            }
            val inputHint = when (transferType) {
                AmountTransferType.ECASH -> context.getString(R.string.money_movement_ecash_input_hint)
                else -> null
            }
            if (inputHint != null) {
                fragmentMoneyAmountInputBinding.txtInputHint.setText(inputHint)
            }
            // Only ECASH gets bounds, which are the view model's ecash minimum and maximum wrapped
            // in CardState. Other types leave the input unbounded by this code.
            val inputMin = if (transferType == AmountTransferType.ECASH) CardState(viewModel.ecashMinAmount) else null
            if (inputMin != null) {
                fragmentMoneyAmountInputBinding.amountInput.setInputMin(inputMin)
            }
            val inputMax = if (transferType == AmountTransferType.ECASH) CardState(viewModel.ecashMaxAmount) else null
            if (inputMax != null) {
                fragmentMoneyAmountInputBinding.amountInput.setInputMax(inputMax)
            }
            // The limit panel is shown for TRANSFER and DEPOSIT. It is hidden for ECASH and
            // UNKNOWN, although UNKNOWN still loads limits below.
            val showLimitInfo = when (transferType) {
                AmountTransferType.TRANSFER, AmountTransferType.DEPOSIT -> true
                else -> false
            }
            if (showLimitInfo) {
                fragmentMoneyAmountInputBinding.limitInfo.visibility = View.VISIBLE
            } else {
                fragmentMoneyAmountInputBinding.limitInfo.visibility = View.GONE
            }
            // Transfer limits are loaded from the server for every type except ECASH
            if (transferType != AmountTransferType.ECASH) {
                showLoading()
                val limitsViewModel = viewModel
                val request = ProductFeatureLimitRequest()
                limitsRequest = request
                // One request.data stream feeds two mediators: the iftTopUp part goes to
                // topUpLimitSource and the iftOut part to outLimitSource. A null response sets
                // both to null.
                limitsViewModel.topUpLimitSource.addSource(request.data) { response ->
                    limitsViewModel.topUpLimitSource.value = response?.iftTopUp
                }
                limitsViewModel.outLimitSource.addSource(request.data) { response ->
                    limitsViewModel.outLimitSource.value = response?.iftOut
                }
                request.execute {
                    limitsViewModel.fetchProductFeatureLimits()
                }
                limitsViewModel.loadingSource.addSource(request.loading) { loading ->
                    limitsViewModel.loadingSource.value = loading
                }
                // Errors are not stored directly but passed to onLimitsError, which decides what
                // limitStatusSource receives.
                limitsViewModel.limitStatusSource.addSource(request.error) { error ->
                    limitsViewModel.onLimitsError(error)
                }
                viewModel.refreshLimits()
            }
        }
        // Runs even when there are no arguments or the argument is null, so later reporting always
        // has an event object.
        if (debitReportingEvent == null) {
            debitReportingEvent = TransferDebitReportingEvent()
        }
    }

    @Keep
    enum class AmountTransferType {
        TRANSFER,
        DEPOSIT,
        ECASH,
        UNKNOWN
    }
}
