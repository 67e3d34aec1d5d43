/*
 * Shows the confirmation page for pulling money from a linked bank account and submits the
 * transfer. The amount, bank name, subtype and last four digits come from an activity-scoped view
 * model. The transfer goes out from a button press, or at once when the view model's flow state
 * says credentials were renewed or identity verification ran. onCreateView wires LiveData
 * observers and may start the connection check or the submit; onViewCreated then fills the texts,
 * picks the home destination and attaches the button listeners. Both outcome pages go to one
 * shared themed page fragment, with a PageDomain passed under the "page_key" bundle key.
 */
package com.aldania.core.features.moneymovement

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment.IconType
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel.FlowState
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.achpull.data.AchTransferRequest
import dk.IdVerificationViewModel
import hk.ButtonClickListener
import hk.ErrorObserver
import hk.ErrorSourceObserver
import hk.EventObserver
import hk.MessageObserver
import observers.ObserverWrapper
import hk.PendingObserver
import jk.ViewBindingFragment
import mk.SubmitAchTransferTask
import mk.VerifyConnectionTask
import homenav.HomeTab
import zm.MoneyFormatter
import zm.SpannableBuilder
import rh.FragmentMoneyMovementAchPullConfirmBinding

class MoneyMovementAchPullConfirmFragment : ViewBindingFragment<FragmentMoneyMovementAchPullConfirmBinding>() {

    /**
     * Taken from the activity's ViewModelProvider, so the same instance, with its amount, account
     * and flow state, is shared with other fragments of that activity and outlives this fragment's
     * view.
     */
    lateinit var viewModel: MoneyMovementAchPullConfirmViewModel
    /**
     * Points at the view model's own amountReportingEvent object, assigned in onCreateView, rather
     * than a new event.
     */
    lateinit var reportingEvent: MoneyMovementAchTransferAmountReportingEvent
    private val logTag = "MoneyMovementAchPullConfirmFragment"
    /**
     * Lazy so getString runs only on first use, once the fragment has a context; the first read is
     * in onViewCreated.
     */
    private val brandName by lazy { getString(R.string.brand_name) }
    var submitted = false
    /**
     * Stays 0 until onViewCreated resolves it, and showTransferSubmitted uses it both as the Done
     * button's destination and as the popUpTo target, so that page must not be shown before
     * onViewCreated has run.
     */
    var homeDestinationId = 0

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * Declared as an extension in the companion so it runs with this fragment as receiver,
         * which lets the default button text and findNavController resolve against it; the
         * positive button sends the user to sourceId, and the icon defaults to a warning.
         */
        fun MoneyMovementAchPullConfirmFragment.showMessagePage(
            icon: IconType? = IconType.WARNING,
            messageText: String,
            buttonText: String = getString(R.string.OK),
            @IdRes sourceId: Int
        ) {
            findNavController().navigate(
                R.id.standard_themed_page_fragment,
                bundleOf(
                    "page_key" to PageDomain(
                        isShowActionBar = false,
                        isShowBackButton = false,
                        iconType = icon,
                        content = messageText,
                        buttonOrientation = 3,
                        positiveButtonText = buttonText,
                        positiveButtonDestination = sourceId,
                        isContentMarginHorizontalIncluded = true,
                        shouldHandleContentCharSequenceClickable = false
                    )
                ),
                navOptions {
                    anim {
                        enter = R.anim.slide_in_right
                        exit = R.anim.slide_out_left
                    }
                }
            )
        }

        /**
         * Success page after a transfer: Done goes to homeDestinationId, and backBundle hands the
         * result key a bundle asking for the Home tab. Title and content fonts come from the
         * binding's theme and are null when no theme is bound.
         */
        fun MoneyMovementAchPullConfirmFragment.showTransferSubmitted() {
            findNavController().navigate(
                R.id.standard_themed_page_fragment,
                bundleOf(
                    "page_key" to PageDomain(
                        isShowActionBar = false,
                        isShowBackButton = false,
                        iconType = IconType.SUCCESS,
                        title = getString(R.string.ach_transfer_submitted),
                        titleFont = binding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                        content = getString(R.string.ach_transfer_complete_time),
                        contentFont = binding.theme?.getThemeGlobal()?.font?.mediumText15,
                        buttonOrientation = 3,
                        positiveButtonText = getString(R.string.done),
                        positiveButtonDestination = homeDestinationId,
                        isContentMarginHorizontalIncluded = true,
                        shouldHandleContentCharSequenceClickable = false,
                        backBundle = Pair("navigation_result_from_standard_themed_page",
                            bundleOf("tab2go2" to HomeTab.Home))
                    )
                ),
                navOptions {
                    // Pops the back stack up to the home destination, which stays on the stack
                    // since popUpTo is not inclusive by default, so back from the success page
                    // skips this confirmation screen.
                    popUpTo(homeDestinationId)
                    anim {
                        enter = R.anim.slide_in_right
                        exit = R.anim.slide_out_left
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Requested from the activity rather than this fragment, so the transfer state survives
        // this fragment being recreated.
        viewModel = ViewModelProvider(requireActivity()).get(MoneyMovementAchPullConfirmViewModel::class.java)
        val idvViewModel = ViewModelProvider(requireActivity()).get(IdVerificationViewModel::class.java)
        reportingEvent = viewModel.amountReportingEvent

        // Buttons start disabled so nothing can be pressed before the flow state decides whether
        // this screen submits on its own.
        setButtonsEnabled(false)

        viewModel.messageSource.observe(
            viewLifecycleOwner,
            ObserverWrapper(9, MessageObserver(this))
        )
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(10, ErrorObserver(this))
        )
        viewModel.errorSource.observe(
            viewLifecycleOwner,
            ObserverWrapper(11, ErrorSourceObserver(this))
        )
        viewModel.hasPendingConfirmation.observe(
            viewLifecycleOwner,
            ObserverWrapper(12, PendingObserver(this))
        )
        // Runs only when arguments are present; with none, neither branch runs and the buttons
        // stay disabled from the call above. Example: arriving with IDV_FLOW submits straight
        // away, while any other state just enables the buttons.
        arguments?.let {
            when (viewModel.flowState) {
                FlowState.HAS_RENEWED_CREDENTIALS,
                FlowState.IDV_FLOW -> {
                    submitAchTransfer()
                }

                else -> {
                    setButtonsEnabled(true)
                }
            }
        }
        viewModel.eventSource.observe(
            viewLifecycleOwner,
            ObserverWrapper(13, EventObserver(this))
        )

        // The connection check starts only when no message has been posted yet, so coming back to
        // this view while the view model still holds a message does not run it again.
        if (viewModel.messageSource.value == null) {
            viewModel.verificationHelper.launch(VerifyConnectionTask(viewModel, null))
        }

        ViewUtils.logScreenView(binding.root, logTag)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val graph = findNavController().graph

        // If the hosting graph starts at the home dashboard, that dashboard is the home target;
        // any other start, or no start node, falls back to the pager fragment.
        val startNode = graph.findNode(graph.startDestinationId)
        homeDestinationId = if (startNode != null && startNode.id == R.id.home_dashboard_fragment) R.id.home_dashboard_fragment else R.id.navpager_fragment

        // The ###,##0.00 pattern, read as a decimal format, groups thousands and keeps two decimal
        // places, so 1234.5 shows as 1,234.50.
        val amountText = MoneyFormatter.toDisplayString(viewModel.amount, "###,##0.00")
        binding.transferAmount.text = amountText

        binding.goToBankTransfer.text = brandName

        // Reads are null-safe: with no bank account, each format argument is passed as null
        // instead of failing.
        binding.transferPanName.text =  getString(
            R.string.money_transfer_card_ach_pull_format,
            viewModel.bankAccount?.institutionname,
            viewModel.bankAccount?.bankaccountsubtype
        )

        binding.transferPanAccount.text =  getString(
            R.string.ach_pull_confirm_transfer_pan,
            viewModel.bankAccount?.last4bankaccountnumber
        )

        binding.goToBankPolicy.text = getString(R.string.ach_go_bank_right_policy, brandName)
        val ruleText = getString(R.string.ach_transfer_time_rule_text)
        val ruleTextBold = getString(R.string.ach_transfer_time_rule_text_bold)
        // the info text is only set when the bold part is found in it
        SpannableBuilder.findLink(ruleTextBold, ruleText)?.let {
            binding.externalAccountTransferInfo.text =
                SpannableStringBuilder(ruleText).apply {
                    // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the bold range bold
                    // as well, but not text added at its end; the range is the match found for the
                    // bold part.
                    this.setSpan(
                        StyleSpan(Typeface.BOLD),
                        it.start,
                        it.end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
        }
        // buttons
        with(binding) {
            // Both buttons get the same listener type with their own index, 0 for top and 1 for
            // bottom, so the shared handler tells them apart by index.
            topButton.setOnClickListener(ButtonClickListener(this@MoneyMovementAchPullConfirmFragment, DEFAULT_INDEX))
            bottomButton.setOnClickListener(ButtonClickListener(this@MoneyMovementAchPullConfirmFragment, DEFAULT_INDEX + 1))
        }
    }

    /**
     * Both buttons always share one enabled state; the two branches cover every Boolean value.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        when {
            enabled -> {
                binding.topButton.isEnabled = true
                binding.bottomButton.isEnabled = true
            }
            !enabled -> {
                binding.topButton.isEnabled = false
                binding.bottomButton.isEnabled = false
            }
        }
    }

    /**
     * Builds the request from the view model's amount and the linked account's reference id. If
     * the account or its id is null, the function returns before launching anything, so no
     * transfer is sent and the buttons keep their current state.
     */
    fun submitAchTransfer() {
        val request = AchTransferRequest(
            amount = viewModel.amount,
            bankaccountreferenceid = viewModel.bankAccount?.bankaccountreferenceid ?: return,
            null
        )
        viewModel.transferHelper.launch(SubmitAchTransferTask(viewModel, request, null))
    }
}
