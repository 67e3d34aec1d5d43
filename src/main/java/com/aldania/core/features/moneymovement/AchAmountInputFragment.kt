/*
 * Lets the user enter an ACH transfer amount for a bank account and keeps that amount within
 * limits loaded for the transfer. When arguments are present, onCreateView reads the account id
 * and flow type, wires four view model state streams to observers and starts the assessment and
 * limits requests. onViewCreated then sets up the title, the amount watcher, the continue button
 * and an activity-scoped confirm view model. updateAmountRange applies a min/max pair to the
 * input, and onBackPressed uses flowType to choose where back navigation goes.
 */
package com.aldania.core.features.moneymovement

import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.achpull.data.AchTransferAssessmentRequest
import com.aldania.networkcorelib.connections.achpull.data.BankAccount
import hk.BusinessInfoClickListener
import hk.ViewStateObserver
import hk.AmountTextWatcher
import jk.BaseFragment
import navigation.UpButtonListener
import mk.AchAmountInputViewModel
import mk.AssessTransferAction
import mk.LoadLimitsAction
import rh.AchAmountInputBinding
import xm.CardState
import zm.MoneyFormatter
import java.math.BigDecimal

class AchAmountInputFragment : BaseFragment<AchAmountInputBinding>(), UpButtonListener {
    val viewTag = "AchAmountInputFragment".replace("Fragment", "")
    lateinit var confirmViewModel: MoneyMovementAchPullConfirmViewModel
    
    /**
     * Holds a navigation destination id from the arguments, or DEFAULT_STEP (0) when no
     * destination applies; onBackPressed branches on it.
     */
    var flowType = DEFAULT_STEP
    var bankAccountId: String? = null
    lateinit var achAmountInputViewModel: AchAmountInputViewModel
    lateinit var bankAccount: BankAccount
    /**
     * Upper limit from the last updateAmountRange call; it stays zero until limits arrive.
     */
    var maxAmount: BigDecimal = BigDecimal.ZERO
    companion object{
        const val DEFAULT_STEP = 0
    }

    // Returns true when no destination was passed in; otherwise navigates back to it.
    override fun onBackPressed(): Boolean {

        when (flowType) {
            DEFAULT_STEP -> {
                return true
            }
            // Pops back to the start destination and keeps it on the stack, so that screen stays
            // as it was.
            R.id.money_movement_in_start -> {
                NavControllerHelper.findNavController(this).
                    popBackStack(R.id.money_movement_in_start, false)
            }

            else -> {
                // Removes flowType and everything above it, then navigates to it again, so the
                // caller gets a fresh instance of that destination instead of the old one.
                NavControllerHelper.findNavController(this).popBackStack(flowType, true)
                NavControllerHelper.findNavController(this).navigate(flowType, null, null)
            }
        }

        // Both navigation branches end here and return false after handling back themselves.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)


        // The view model, its observers and both requests are set up only when arguments exist.
        arguments?.let {
            bankAccountId = AchAmountArguments.fromBundle(it).bankAccountId
            flowType = AchAmountArguments.fromBundle(it).flowType

            achAmountInputViewModel = ViewModelProvider(this).get(AchAmountInputViewModel::class.java)
            // Each state stream gets its own observer, told apart by a distinct integer, and all
            // are tied to the view lifecycle.
            achAmountInputViewModel.balanceState.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
            achAmountInputViewModel.limitState.observe(viewLifecycleOwner, ViewStateObserver(this, 1))
            achAmountInputViewModel.assessmentState.observe(viewLifecycleOwner, ViewStateObserver(this, 2))
            achAmountInputViewModel.errorState.observe(viewLifecycleOwner, ViewStateObserver(this, 3))

            // The id may be null when the arguments carry none; it is passed to the request as is.
            val assessment = AchTransferAssessmentRequest(bankAccountId)
            // Starts the transfer assessment first and then the limit load, each through its own
            // launcher.
            achAmountInputViewModel.assessmentLauncher.launch(
                AssessTransferAction(achAmountInputViewModel, assessment, null)
            )
            achAmountInputViewModel.limitsLauncher.
            launch(LoadLimitsAction(achAmountInputViewModel, null))
        }

        ViewUtils.setTag(binding.root, viewTag)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.AchEnterAmount
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Scoped to the activity, not the fragment, so other fragments in the same activity get
        // this same instance.
        confirmViewModel = ViewModelProvider(activity).get(MoneyMovementAchPullConfirmViewModel::class.java)

        binding.titleText.text = getString(R.string.ach_pull_transfer_amount_title, getString(R.string.brand_name))
        binding.amountInput.setOnTextAfterChangedListener(AmountTextWatcher(this))

        binding.continueButton.setOnClickListener(BusinessInfoClickListener(0, this))

    }

    fun updateAmountRange(limits: Pair<BigDecimal, BigDecimal>) {
        val min = limits.first
        val max = limits.second

        maxAmount = max

        binding.amountInput.setInputMin(CardState(min))
        binding.amountInput.setInputMax(CardState(max))
        // Builds a hint such as min 10 and max 2500.75: toInt truncates the max to 2500 before
        // formatting, and "$" is stripped only from the max part of the hint.
        binding.amountInput.setEditHint(
            MoneyFormatter.AmountFormatUtil.format(min) +
                "-" +
                MoneyFormatter.AmountFormatUtil.format(max.toInt()).replace("$", ""))
    }

}
