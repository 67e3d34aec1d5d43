/*
 * Runs a screen where the user enters an ACH transfer amount and picks a linked external bank
 * account, switching between an outgoing "achOut" direction and an incoming "achPull" direction.
 * Accounts, limits and assessment state live in the activity-scoped AchFlowViewModel, and the
 * balance lives in BalanceViewModel; the fragment-scoped view models hold the amount, the continue
 * flags and the transfer result. When the view is created, the fragment loads feature flags if
 * needed, works out which directions are enabled and requests assessments. It then observes
 * accounts, balance, assessments and transfer results, and each change re-runs account selection
 * and the limit text. Each edit to the amount field reformats it and recomputes the continue state
 * from the limits, the balance and the selected account.
 */
package com.aldania.core.features.ach.fragment

import xf.AccountDataHolder

import achflow.AchFlowViewModel
import achflow.AchMakeTransferViewModel
import achflow.AchTransferViewModel

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.aldania.baseuilib.basecomponent.LoadingState
import api.apiProgress
import api.launchApiCall
import api.runApiCall

import balance.BalanceViewModel

import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent
import com.aldania.core.features.p2p.KeyboardVisibilityObserver
import com.aldania.core.managers.featurecontrol.core.fetchFeatureControls
import com.aldania.go2bank.R
import com.aldania.themelib.model.base.GlobalFont
import clicklistener.PageClickListener
import com.aldania.networkcorelib.connections.achpull.data.AchDeliveryDateRequest
import com.aldania.networkcorelib.connections.achpull.data.AchTransferAssessmentRequest
import com.aldania.networkcorelib.connections.achpull.data.BankAccount
import com.aldania.networkcorelib.connections.achpull.data.Frequency
import com.aldania.networkcorelib.connections.achpull.data.Type
import com.aldania.networkcorelib.connections.achpull.datav2.request.AchTransferRequestV2

import databinding.AchMakeTransferBinding

import dialog.AccountPickerDialog
import dialog.AchLandingDialogFragment

import featurecontrol.FeatureControlManager

import formatting.AmountFormatUtil
import formatting.parseAmount

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

import kotlinx.coroutines.launch

import com.aldania.baseuilib.basecomponent.LoadingDialog

import money.Money

import network.ApiRequest

import picker.AccountPickerItem

import theme.ThemeManager

import watcher.AmountTextWatcher

class AchMakeTransferFragment : BaseMvvmFragment<AchMakeTransferViewModel>() {

    /**
     * Inflated in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var binding: AchMakeTransferBinding
    private var helperCallback: LoadingDialog? = null
    /**
     * Set only when this fragment starts its own feature-flag fetch, so the flag observer requests
     * one assessment when the result arrives and then clears it.
     */
    private var featureFlagsRequested = false
    private var isRefreshPending = false
    private var isRelinkPending = false
    /**
     * When true, the next amount change rebuilds the limit description before formatting, then
     * resets the flag.
     */
    private var needsFocusReset = false
    /**
     * Re-entrancy guard so the watcher ignores changes caused by its own setText.
     */
    private var isFormattingAmount = false
    /**
     * Result of updateSelectedAccount, mirrored into viewModel.selectedAccount; null whenever the
     * account list is missing or empty.
     */
    private var selectedBankAccount: BankAccount? = null
    private lateinit var achFlowViewModel: AchFlowViewModel
    private lateinit var balanceViewModel: BalanceViewModel
    private lateinit var featureControlManager: FeatureControlManager
    /**
     * Created on first use by showLandingDialog and reused for later shows.
     */
    private var landingDialog: AchLandingDialogFragment? = null
    private val transferViewModel: AchTransferViewModel by viewModels()
    /**
     * Theme values cached in onCreateView for the relink page; all three stay null when no theme
     * is provided.
     */
    private var bodyFont: GlobalFont? = null
    private var greyColor: String? = null
    private var titleFont: GlobalFont? = null
    /**
     * While false, an account flagged islastused is preferred when no explicit pick exists; the
     * link-success and plaid-result listeners set it, and onDestroyView resets it.
     */
    private var lastUsedHandled = false
    /**
     * Reference id chosen in the account picker; empty means no explicit pick, so the last-used
     * account or the first account is selected instead.
     */
    private var selectedAccountReferenceId = ""

    override fun getViewModelClass(): Class<AchMakeTransferViewModel> = AchMakeTransferViewModel::class.java

    override fun observeViewModel() {}

    /**
     * Reports the amount-step analytics event with origin "New", always marked as attempted, with
     * code and result taken from isSuccess.
     */
    fun reportTransferAmountEvent(isSuccess: Boolean) {
        val event = MoneyMovementAchTransferAmountReportingEvent()
        event.achTransferOriginType = "New"
        event.attempted = true
        if (isSuccess) {
            event.code = true
            event.report(ReportResult.SUCCESS)
        } else {
            event.code = false
            event.report(ReportResult.FAILED)
        }
    }

    /**
     * Picks the account in priority order: the one matching the picker's reference id, else the
     * last-used one while lastUsedHandled is false, else the first. Example: accounts A (last
     * used) and B with no pick gives A, picking B gives B, and after a link success with no pick
     * gives A as the first entry.
     */
    private fun updateSelectedAccount() {
        val accounts = achFlowViewModel.accounts ?: ArrayList()
        if (accounts.isEmpty()) {
            selectedBankAccount = null
        } else {
            var selectedAccount = if (selectedAccountReferenceId.isNotEmpty()) {
                accounts.filter { it.bankaccountreferenceid == selectedAccountReferenceId }
            } else {
                null
            }
            // Covers both the no-pick case and a stale id that matches no current account.
            if (selectedAccount.isNullOrEmpty()) {
                selectedAccount = accounts.filter { it.islastused == true && !lastUsedHandled }
            }
            selectedBankAccount = selectedAccount?.firstOrNull() ?: accounts.first()
        }
        viewModel.selectedAccount = selectedBankAccount
        viewModel.updateContinue(
            requireContext(),
            viewModel.isFromCheckSelected.value ?: false
        )
        // Continue needs the amount within limits (and within the balance when going out),
        // non-empty field text that is not literally "0.00" or "0", and a selected account.
        viewModel.isContinueEnabled.value =
            isAmountWithinLimits(viewModel.isFromCheckSelected.value ?: false) &&
                    binding.amount.text.toString().isNotEmpty() &&
                    "0.00" != binding.amount.text.toString() &&
                    "0" != binding.amount.text.toString() &&
                    selectedBankAccount != null
    }

    /**
     * Update the limits description according to the transfer direction
     * @param fromCheckSelected if true it's the ACH out flow, if false it's the ACH pull flow
     */
    private fun updateLimitDescription(fromCheckSelected: Boolean) {
        viewModel.updateLimits(achFlowViewModel, fromCheckSelected)
        // For the outgoing direction, the per-transfer figure is the last PerUse or Daily
        // ACHOutLimit in list order, and it is 0 when none exists. Example: [PerUse 500, Daily
        // 1000] gives 1000.
        val (lowerLimit, upperLimit) = if (fromCheckSelected) {
            var transferLimit = BigDecimal(0.0)
            for (limit in achFlowViewModel.limits) {
                if (limit.type == Type.ACHOutLimit && limit.frequency == Frequency.PerUse) {
                    transferLimit = limit.maximumamount
                    continue
                }
                if (limit.type == Type.ACHOutLimit && limit.frequency == Frequency.Daily) {
                    transferLimit = limit.maximumamount
                }
            }
            // The period figure follows the same rule: the last Weekly or Monthly ACHOutLimit in
            // list order wins, defaulting to 0.
            var periodLimit = BigDecimal(0.0)
            for (limit in achFlowViewModel.limits) {
                if (limit.type == Type.ACHOutLimit && limit.frequency == Frequency.Weekly) {
                    periodLimit = limit.maximumamount
                    continue
                }
                if (limit.type == Type.ACHOutLimit && limit.frequency == Frequency.Monthly) {
                    periodLimit = limit.maximumamount
                }
            }
            Pair(transferLimit, periodLimit)
        } else {
            // The incoming direction reads only SubSequentAchPullType entries from
            // subsequentLimits; a missing Daily or Monthly entry leaves that bound at 0.
            var dailyLimit = BigDecimal(0.0)
            var monthlyLimit = BigDecimal(0.0)
            for (limit in achFlowViewModel.subsequentLimits) {
                if (limit.type == Type.SubSequentAchPullType && limit.frequency == Frequency.Daily) {
                    dailyLimit = limit.maximumamount
                }
                if (limit.type == Type.SubSequentAchPullType && limit.frequency == Frequency.Monthly) {
                    monthlyLimit = limit.maximumamount
                }
            }
            Pair(dailyLimit, monthlyLimit)
        }

        // Number of rolling days the period limit covers
        val rollingDays = when {
            fromCheckSelected -> "7"
            // Outgoing is always "7"; incoming becomes "30" only when some subsequent pull limit's
            // frequency name lowercases to "monthly", so the enum name's case does not matter.
            achFlowViewModel.subsequentLimits.any {
                it.type == Type.SubSequentAchPullType &&
                        it.frequency?.name?.lowercase(Locale.US) == "monthly"
            } -> "30"
            else -> "7"
        }

        // The outgoing text is set as plain text, with no bold span.
        if (fromCheckSelected) {
            binding.description.text = getString(
                R.string.ach_out_description,
                AmountFormatUtil.format(lowerLimit.toString()),
                AmountFormatUtil.format(upperLimit.toString()),
                rollingDays
            )
        } else {
            val lowerLimitFormatted = AmountFormatUtil.format(lowerLimit.toString())
            val upperLimitFormatted = AmountFormatUtil.format(upperLimit.toString())
            // For a first pull, the text also names the last InitAchPullType Initial maximum from
            // subsequentLimits, or 0 when none is present.
            val description = if (achFlowViewModel.isInitialPull()) {
                var initialMaxAmount = BigDecimal(0.0)
                for (limit in achFlowViewModel.subsequentLimits) {
                    if (limit.type == Type.InitAchPullType && limit.frequency == Frequency.Initial) {
                        initialMaxAmount = limit.maximumamount
                    }
                }
                getString(
                    R.string.ach_pull_description_first,
                    AmountFormatUtil.format(initialMaxAmount),
                    lowerLimitFormatted,
                    upperLimitFormatted,
                    rollingDays
                )
            } else {
                getString(
                    R.string.ach_pull_description,
                    lowerLimitFormatted,
                    upperLimitFormatted,
                    rollingDays
                )
            }
            // Bolds the first occurrence of the bold phrase. The phrase must appear in the
            // formatted description, because indexOf would return -1 and setSpan rejects a
            // negative start.
            val spannableDescription = SpannableStringBuilder(description).apply {
                val boldText = getString(R.string.ach_pull_description_bold)
                val boldStyle = StyleSpan(Typeface.BOLD)
                val start = description.indexOf(boldText)
                val end = start + boldText.length
                setSpan(boldStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            binding.description.text = spannableDescription
        }
    }

    /**
     * The view models are activity-scoped, so accounts, limits and balance are shared with other
     * screens in the same activity and survive this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureControlManager = FeatureControlManager.getInstance(requireContext())
        achFlowViewModel = ViewModelProvider(requireActivity()).get(AchFlowViewModel::class.java)
        balanceViewModel = ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding gets the theme, the view lifecycle, the view model and this fragment itself,
        // so layout expressions can reach this fragment's public members.
        binding = AchMakeTransferBinding.inflate(inflater, container, false).apply {
            theme = ThemeManager.themeProvider.value
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AchMakeTransferFragment.viewModel
            fragment = this@AchMakeTransferFragment
        }
        val theme = ThemeManager.themeProvider.value
        if (theme != null) {
            bodyFont = theme.theme()?.font?.mediumText15
            greyColor = theme.theme()?.color?.grey10
            titleFont = theme.theme()?.font?.mediumTitleEmphasis
        }

        // These listeners are tied to viewLifecycleOwner, so they are registered again on each
        // view creation and dropped when the view is destroyed. A refresh-account result triggers
        // a new assessment with no loading indicator.
        parentFragmentManager.setFragmentResultListener(
            "request_key_ach_pull_refresh_account",
            viewLifecycleOwner
        ) { _, _ ->
            requestAssessment(LoadingState.NONE)
        }

        // A finished transfer re-runs selection against the current accounts.
        parentFragmentManager.setFragmentResultListener(
            "request_key_ach_transfer_result",
            viewLifecycleOwner
        ) { _, _ ->
            updateSelectedAccount()
        }

        // After a new link, the last-used account is no longer preferred, so selection falls back
        // to the picked id or the first account.
        parentFragmentManager.setFragmentResultListener(
            "request_key_ach_link_success",
            viewLifecycleOwner
        ) { _, _ ->
            lastUsedHandled = true
            updateSelectedAccount()
        }

        // A relink result only re-runs selection.
        parentFragmentManager.setFragmentResultListener(
            "request_key_relink_transfer",
            viewLifecycleOwner
        ) { _, _ ->
            updateSelectedAccount()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here lets the next view prefer the last-used account again.
        lastUsedHandled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reacts only when this fragment started the fetch itself; any other flag emission is
        // ignored.
        featureControlManager.featureFlags.observe(viewLifecycleOwner) {
            if (featureFlagsRequested) {
                featureFlagsRequested = false
                requestAssessment(LoadingState.NONE)
            }
        }
        // Check if feature flags are already loaded
        if (featureControlManager.featureFlags.value == null) {
            // Fetches the flags here and feeds the result into the repository's features source.
            // Without a repository, the flag stays set but no fetch starts.
            featureFlagsRequested = true
            val repository = featureControlManager.repository
            if (repository != null) {
                val request = ApiRequest { fetchFeatureControls() }
                repository.features.addSource(request.liveData) { repository.onFeaturesLoaded(it) }
                request.start()
            }
        } else if (achFlowViewModel.isProgress) {
            updateProgress()
            requestAssessment(LoadingState.NONE)
        }
        // Marks the flow so the next creation of the view takes the refresh branch above.
        achFlowViewModel.isProgress = true
        observeViewModels()
    }

    private fun observeViewModels() {
        // Syncs once before observing; with no accounts, the limit text always shows the incoming
        // direction.
        if (!(achFlowViewModel.accounts ?: ArrayList()).isEmpty()) {
            updateSelectedAccount()
            updateLimitDescription(viewModel.isFromCheckSelected.value == true)
        } else {
            updateSelectedAccount()
            updateLimitDescription(false)
        }
        // LiveData delivers its current value to a new observer, so these callbacks can run again
        // right after registration.
        balanceViewModel.balance.observe(viewLifecycleOwner) {
            updateSelectedAccount()
        }
        achFlowViewModel.bankAccountsState.observe(viewLifecycleOwner) {
            updateSelectedAccount()
            updateLimitDescription(viewModel.isFromCheckSelected.value == true)
        }
        achFlowViewModel.assessmentState.observe(viewLifecycleOwner) {
            updateProgress()
        }
        transferViewModel.transferResult.observe(viewLifecycleOwner) {
            updateProgress()
        }
        // A plaid result stops preferring the last-used account and requests fresh assessments
        // without a loading indicator.
        parentFragmentManager.setFragmentResultListener(
            "request_key_plaid_result",
            viewLifecycleOwner
        ) { _, _ ->
            lastUsedHandled = true
            requestAssessment(LoadingState.NONE)
        }
        // Hiding the keyboard clears focus from the amount field.
        KeyboardVisibilityObserver.instance.observe(binding.root) { isVisible ->
            if (!isVisible) binding.amount.clearFocus()
        }
    }

    fun showAccountPicker(isFromCheckClick: Boolean, isOzoneLandingClick: Boolean) {
        // Returns without action when the tapped side is already enabled: isFromCheckEnabled
        // blocks taps that are not from-check, and isToCheckEnabled blocks from-check taps.
        if ((viewModel.isFromCheckEnabled.value == true && !isFromCheckClick) ||
            (viewModel.isToCheckEnabled.value == true && isFromCheckClick)
        ) {
            return
        }
        val accounts = achFlowViewModel.accounts ?: ArrayList()
        // The landing dialog replaces the picker only when there are no accounts and exactly one
        // of isFromCheckClick and isOzoneLandingClick is true.
        if (accounts.isEmpty() && ((isFromCheckClick && !isOzoneLandingClick) || (!isFromCheckClick && isOzoneLandingClick))) {
            showLandingDialog()
            return
        }
        val builder = AccountPickerDialog.Builder(parentFragmentManager)
        builder.title =
            getString(
                if (isFromCheckClick) R.string.ach_transfer_from else R.string.ach_transfer_to
            )
        val items = ArrayList<AccountPickerItem>()
        // Each linked account becomes an item of type 2, at first unselected.
        accounts.forEach {
            items.add(
                AccountPickerItem(
                    it,
                    false,
                    2
                )
            )
        }
        // Under the same exactly-one condition, preselects the picked account, else the last-used
        // one, else the first item, which keeps a single item selected.
        if ((isOzoneLandingClick && !isFromCheckClick) || (!isOzoneLandingClick && isFromCheckClick)) {
            if (selectedAccountReferenceId.isNotEmpty()) {
                items.filter { it.account?.bankaccountreferenceid == selectedAccountReferenceId }
                    .firstOrNull()?.selected = true
            } else {
                items.filter { it.account?.islastused == true && !lastUsedHandled }
                    .firstOrNull()?.selected = true
            }
            if (items.filter { it.selected }.isEmpty()) {
                items.firstOrNull()?.selected = true
            }
        }
        // When mode is 1, an extra type 3 item with no account is added. It is preselected when
        // isFromCheckClick and isOzoneLandingClick are equal.
        if (achFlowViewModel.mode == 1) {
            val selected = (isFromCheckClick && isOzoneLandingClick) || (!isFromCheckClick && !isOzoneLandingClick)
            items.add(
                AccountPickerItem(
                    null,
                    selected,
                    3
                )
            )
        }
        // A type 1 item with no account is offered while the account count is below the allowed
        // maximum. Example: 2 accounts with a maximum of 3 adds it, while a missing maximum counts
        // as 0 and never adds it.
        val maxExternalAccounts = achFlowViewModel.externalAccounts?.maxexternalbankaccountsallowed ?: 0
        if (accounts.size < maxExternalAccounts) {
            items.add(
                AccountPickerItem(
                    null,
                    false,
                    1
                )
            )
        }
        builder.items = items
        builder.tag = "intent_ach_make_transfer_flow"
        builder.listener = object : AccountPickerDialog.AccountPickerListener {
            // Type 1 opens the landing dialog. Type 2 stores the reference id, reselects and, on a
            // user action, flips the direction. Type 3 only flips the direction on a user action.
            // isFromCheckSelected must hold a value here, or !! throws.
            override fun onItemSelected(item: AccountPickerItem, userAction: Boolean) {
                when (item.type) {
                    1 -> {
                        showLandingDialog()
                    }
                    2 -> {
                        selectedAccountReferenceId = item.account?.bankaccountreferenceid ?: ""
                        updateSelectedAccount()
                        if (userAction) {
                            onFromCheckChanged(!viewModel.isFromCheckSelected.value!!)
                        }
                    }
                    3 -> {
                        if (userAction) {
                            onFromCheckChanged(!viewModel.isFromCheckSelected.value!!)
                        }
                    }
                }
            }
        }
        val dialog = AccountPickerDialog(builder)
        dialog.show(builder.fragmentManager, AccountPickerDialog::class.java.simpleName)
    }

    /**
     * Request proper limits and update the continue state
     * @param isFromCheckedSelected if true it's the ACH out flow, if false it's the ACH pull flow
     */
    private fun onFromCheckChanged(isFromCheckedSelected: Boolean) {
        // Refreshes the continue wording first, then the limits and description for the new
        // direction, and only then recomputes both continue flags from the field text.
        viewModel.updateContinue(requireContext(), isFromCheckedSelected)
        updateLimitDescription(isFromCheckedSelected)
        viewModel.isContinueEnabled.value =
            isAmountWithinLimits(isFromCheckedSelected) &&
                    binding.amount.text.toString().isNotEmpty() &&
                    "0.00" != binding.amount.text.toString() &&
                    "0" != binding.amount.text.toString() &&
                    selectedBankAccount != null
        // The disabled flag drives the error state separately from isContinueEnabled, so an empty
        // or zero amount is neither enabled nor disabled.
        viewModel.isContinueDisabled.value = isContinueDisabled(binding.amount.text.toString(), isFromCheckedSelected)
    }

    // Amount edit text watcher
    val amountTextWatcher: AmountTextWatcher = object : AmountTextWatcher {
        // An empty change skips formatting and leaves both continue flags unchanged. Otherwise the
        // watcher detaches itself, sets the guard, rewrites the digits with grouping and two
        // decimals, and re-attaches. For example, the pattern renders 1234.5 as "1,234.50".
        override fun onAmountChanged(amountText: String) {
            if (needsFocusReset) {
                updateLimitDescription(
                    viewModel.isFromCheckSelected.value ?: false
                )
                needsFocusReset = false
            }
            if (amountText.isNotEmpty() && !isFormattingAmount) {
                isFormattingAmount = true
                binding.amount.removeTextChangedListener(this)
                val amount = Money.parse(AmountFormatUtil.digitsOnly(amountText))
                val formatter = DecimalFormat("###,##0.00")
                var result = formatter.format(amount)
                if (result == null) result = "0.00"
                binding.amount.setText(result)
                // Puts the cursor at the end so further typing appends digits.
                binding.amount.setSelection(result.length)
                binding.amount.addTextChangedListener(this)
                // This check uses the raw amountText from before formatting, not the reformatted field
                // text.
                viewModel.isContinueEnabled.value = isAmountWithinLimits(
                    viewModel.isFromCheckSelected.value ?: false
                ) && !AmountFormatUtil.isZero(amountText) && selectedBankAccount != null
                // The error flag is also derived from the pre-format text, before the guard is
                // released.
                viewModel.isContinueDisabled.value = isContinueDisabled(amountText, viewModel.isFromCheckSelected.value ?: false)
                isFormattingAmount = false
            }
        }
    }

    /**
     * Only a false argument forces the field to be focusable and focused, with the cursor at the
     * end; the keyboard is requested in both cases.
     */
    fun focusAmountField(shouldFocus: Boolean) {
        if (!shouldFocus) {
            binding.amount.isFocusable = true
            binding.amount.isFocusableInTouchMode = true
            binding.amount.requestFocus()
            binding.amount.setSelection(binding.amount.text.length)
        }
        showKeyboard(binding.amount)
    }

    private fun isAmountWithinLimits(isFromCheckedSelected: Boolean): Boolean {
        // Compares the view model's amount, not the field text, against the direction's bounds,
        // inclusive at both ends.
        val (lowerLimit, upperLimit) = achFlowViewModel.getLimitsFor(isFromCheckedSelected)
        val amountValue = parseAmount(viewModel.amount.value.toString())
        // The balance check follows the view model's isFromCheckSelected rather than the
        // parameter, and it counts only when a current balance exists.
        val balanceError =
            viewModel.isFromCheckSelected.value == true && balanceViewModel.currentBalance()
                ?.let { balance -> balance < amountValue } ?: false
        // As a side effect, this posts a balance error, or else refreshes the view model's limits.
        if (balanceError) viewModel.balanceError.postValue(
            getString(R.string.amount_exceed_balance)
        ) else viewModel.updateLimits(
            achFlowViewModel,
            viewModel.isFromCheckSelected.value == true
        )
        // Example: with bounds 10 to 500 and a balance of 200, an outgoing 300 fails with a
        // balance error, while an incoming 300 passes.
        return amountValue >= lowerLimit && upperLimit >= amountValue && !balanceError
    }

    /**
     * Shows a caution page asking the user to sign in again. When money movement is visible and
     * the tap came from the from-check side, the title names the selected account's institution
     * and last four digits.
     */
    fun showRelinkPage(
        affectedFlow: String,
        refreshedAccountReferenceId: String,
        isFromCheckedTapped: Boolean
    ) {
        var message = resources.getString(R.string.ach_transfer_account_credentials_changed)
        var description = resources.getString(R.string.ach_transfer_plaid_password_changed_error)
        if (AccountDataHolder.isMoneyMovementVisible && isFromCheckedTapped) {
            message = getString(
                R.string.ach_transfer_relink_bank_account,
                selectedBankAccount?.institutionname,
                selectedBankAccount?.last4bankaccountnumber
            )
            description = getString(R.string.ach_transfer_relink_description)
        }
        val pageDomain = PageDomain(
            iconType = StandardThemedPageFragment.IconType.CAUTION,
            title = message,
            content = description,
            buttonOrientation = 3,
            positiveButtonText = getString(R.string.payment_sign_in_again),
            negativeButtonText = getString(R.string.cancel),
            titleFont = titleFont,
            contentFont = bodyFont,
            contentTextColor = greyColor
        )
        // The listener gets one lambda returning the three arguments as a Triple and one that pops
        // the back stack.
        val pageHandler = PageClickListener(
            { Triple(affectedFlow, refreshedAccountReferenceId, isFromCheckedTapped) },
            { findNavController().popBackStack() }
        )
        // Both values travel in the navigation bundle, so they must be types bundleOf accepts, or
        // it throws IllegalArgumentException.
        val bundle = bundleOf(
            "page_key" to pageDomain,
            "click_listener" to pageHandler
        )
        findNavController().navigate(R.id.standard_themed_page_fragment, bundle, null)
    }

    private fun isContinueDisabled(value: String, isFromCheckedSelected: Boolean): Boolean {
        // Empty text or literal "0.00" or "0" never counts as disabled; the non-short-circuit or
        // evaluates all three checks.
        if (value.isEmpty() or ("0.00" == value) or ("0" == value)) return false
        // Any other text is disabled exactly when the view model's amount falls outside the
        // limits. Example: an upper bound of 500 with an amount of 600 gives true.
        return !isAmountWithinLimits(isFromCheckedSelected)
    }

    /**
     * Does nothing without a selected account. The request carries the amount, the account
     * reference id, "S" and the direction string.
     */
    fun makeTransfer(amount: BigDecimal, isAchOut: Boolean, progressType: LoadingState) {
        val account = selectedBankAccount
        if (account != null) {
            val request = AchTransferRequestV2(
                amount,
                account.bankaccountreferenceid,
                "S",
                if (isAchOut) "achOut" else "achPull"
            )
            // The result is posted to transferResult, whose observer refreshes progress.
            launchApiCall(
                transferViewModel,
                transferViewModel.transferResult,
                { transferViewModel.submitTransfer(request) },
                { transferViewModel.onTransferSuccess(it) },
                { transferViewModel.onTransferError(it) },
                progressType
            )
        }
    }

    /**
     * The subtitle uses the "from" wording for outgoing transfers and the "to" wording for
     * incoming ones.
     */
    fun getLimitErrorSubtitle(isFromCheckSelected: Boolean): String {
        val fromText = getString(R.string.ach_pull_out_limit_from)
        val toText = getString(R.string.ach_pull_out_limit_to)
        return if (isFromCheckSelected) {
            getString(R.string.ach_pull_out_limit_error_subtitle, fromText)
        } else {
            getString(R.string.ach_pull_out_limit_error_subtitle, toText)
        }
    }

    /**
     * The title uses the opposite wording to the subtitle: "to" for outgoing and "from" for
     * incoming.
     */
    fun getLimitErrorTitle(isFromCheckSelected: Boolean): String {
        val fromText = getString(R.string.ach_pull_out_limit_from)
        val toText = getString(R.string.ach_pull_out_limit_to)
        return if (isFromCheckSelected) {
            getString(R.string.ach_pull_out_limit_error_title, toText)
        } else {
            getString(R.string.ach_pull_out_limit_error_title, fromText)
        }
    }

    /**
     * Build the assessment requests for the enabled ACH directions and request them
     */
    private fun requestAssessment(progressType: LoadingState) {
        // Identifies the account by the first linked account's reference id, or by the holder's
        // primary pull id when there are no accounts.
        val accounts = achFlowViewModel.accounts
        val pullIdentifier = if (!accounts.isNullOrEmpty()) {
            accounts[0].bankaccountreferenceid
        } else {
            AccountDataHolder.externalPullPrimaryAccountReferenceId
        }
        val mode = getExternalAccountMode()
        var assessmentRequest: Pair<AchTransferAssessmentRequest, AchDeliveryDateRequest>? = null
        var outgoingRequest: Pair<AchTransferAssessmentRequest, AchDeliveryDateRequest>? = null
        // Mode 1 or 3 builds the pull pair with achTransferType "2", and mode 2 or 3 builds the
        // out pair with "1". A null mode leaves both pairs null, and they are still passed on.
        if (mode != null) {
            if (mode == 1 || mode == 3) {
                assessmentRequest = Pair(
                    AchTransferAssessmentRequest(
                        pullIdentifier,
                        "achPull"
                    ),
                    AchDeliveryDateRequest(null, achTransferType = "2")
                )
            }
            if (mode == 2 || mode == 3) {
                outgoingRequest = Pair(
                    AchTransferAssessmentRequest(
                        pullIdentifier,
                        "achOut"
                    ),
                    AchDeliveryDateRequest(null, achTransferType = "1")
                )
            }
        }
        // The progress state is set before the call is launched.
        apiProgress.update(progressType)
        // Runs in the activity-scoped view model's scope, so the call is not cancelled when this
        // fragment's view goes away.
        achFlowViewModel.viewModelScope.launch {
            runApiCall(
                { achFlowViewModel.fetchAssessments(assessmentRequest, outgoingRequest) },
                { achFlowViewModel.handleAssessmentResult(it) },
                null,
                { achFlowViewModel.handleAssessmentError(it) },
                progressType
            )
        }
    }

    /**
     * Get the ACH mode from the enabled feature flags
     */
    private fun getExternalAccountMode(): Int? {
        // Both flags enabled give 3, only funding gives 1, and only outgoing transfer gives 2;
        // null means the flags are not loaded or neither is enabled.
        val flags = featureControlManager.featureFlags.value
        if (flags != null) {
            if (flags.isEnabled("FundAccountViaExternalBankAccount") && flags.isEnabled("TransferFromAccountToExternalBankAccount")) {
                return 3
            }
            if (flags.isEnabled("FundAccountViaExternalBankAccount")) {
                return 1
            }
            if (flags.isEnabled("TransferFromAccountToExternalBankAccount")) {
                return 2
            }
        }
        return null
    }

    /**
     * Display the landing dialog, creating it on first use
     */
    private fun showLandingDialog() {
        // Later calls show the same dialog instance under the same tag in the child fragment
        // manager.
        landingDialog?.let {
            it.show(childFragmentManager, "AchLandingDialogFragment")
        } ?: run {
            landingDialog = AchLandingDialogFragment(R.id.ach_make_transfer)
            landingDialog?.show(childFragmentManager, "AchLandingDialogFragment")
        }
    }
}
