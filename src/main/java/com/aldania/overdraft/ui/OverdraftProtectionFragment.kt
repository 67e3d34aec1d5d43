/*
 * Shows the overdraft protection screen for one account: it reads an optional tier id from the
 * arguments, takes the card state from AccountDataHolder or fetches payment details through an API
 * call, and fills a tier list plus tier and status detail views. Which detail views appear depends
 * on AccountDataHolder.isOverdraftEnabled, the chosen tier and the view model's overdraft state
 * index. Menu, button and link actions lead to an opt-out sheet and confirm dialog, an add-money
 * sheet, the FAQ destination and an opt screen. The binding is created in onCreateView, and the
 * tier adapter is assigned in onViewCreated before updateTierUi pushes tiers into it. When an
 * active overdraft and the rewards session check allow it, an in-app review flow is requested once
 * the view exists.
 */
package com.aldania.overdraft.ui

import xf.AccountDataHolder
import xm.CardState
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldania.baseuilib.basecomponent.LoadingState
import qf.launchApiCall
import p6.BarcodeBitmapUtil
import bottomdialog.FilterDialogBuilder
import com.google.android.play.core.review.ReviewManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.appreview.AppReviewReportingEvent
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview.GDBottomDialogItem
import com.aldania.baseuilib.basecomponent.showDialog
import com.aldania.go2bank.R
import com.aldania.overdraft.event.OverdraftAddMoneyReportingEvent
import com.aldania.overdraft.model.OverdraftTier
import theme.ThemeProvider as Theme
import bindings.OverdraftProtectionBinding
import fg.SpacingItemDecoration
import extensions.accordionText
import java.math.BigDecimal
import javax.inject.Inject
import overdraftadapter.OverdraftTierAdapter
import overdraftconfig.Overdraft
import fn.OverdraftService
import overdraftui.OverdraftAddMoneyCallback
import overdraftui.OverdraftBaseFragment
import overdraftui.OverdraftClickListener
import overdraftui.OverdraftFaqSpan
import overdraftui.OverdraftOptOutCallback
import overdraftviewmodel.OverdraftLoadAction
import accountsetup.OverdraftViewModel
import overdraftviewmodel.PaymentDetailViewModel
import review.ReviewRequestListener
import rewards.RewardsSessionHelper
import zm.AccordionItem
import zm.MoneyFormatter
import zm.SpannableBuilder
import theme.ThemeManager
import tierutils.findDefaultTier
import unnamed.OverdraftStateMapper

/**
 * Gets its view model type from viewModelClass and fills its layout through view binding in
 * onCreateView.
 */
class OverdraftProtectionFragment : OverdraftBaseFragment<OverdraftViewModel>() {
    /**
     * Used only as the tag that ViewUtils.setTag puts on the root view.
     */
    private val TAG = "OverdraftProtectionFragment"

    override val viewModelClass: Class<OverdraftViewModel>
        get() = OverdraftViewModel::class.java
    override val layoutId = 1

    /**
     * Supplies the customer id for the load call, the active-overdraft and debit-card checks, and
     * the FAQ destination.
     */
    @Inject
    var overdraftService: OverdraftService = OverdraftService()

    /**
     * Assigned in onCreateView, so any method that touches it must run after that point or it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OverdraftProtectionBinding
    /**
     * Assigned in onViewCreated when the list is set up; updateTierUi calls setTiers on it, so it
     * must not run earlier.
     */
    private lateinit var tierAdapter: OverdraftTierAdapter
    /**
     * Null or empty means no specific tier was requested; updateTierUi and the tier loads treat
     * that as the no-tier case.
     */
    private var currentTierId: String? = null

    /**
     * Set in onCreateView; initAppReview treats null as a reason not to ask for a review.
     */
    private var rewardsSessionHelper: RewardsSessionHelper? = null
    /**
     * Created only when initAppReview decides to request the review flow.
     */
    private var reviewManager: ReviewManager? = null
    private var appReviewEvent: AppReviewReportingEvent? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key check leaves currentTierId null when the argument is absent; a key stored with a
        // null value still yields null.
        arguments?.takeIf { it.containsKey(TIER_INDEX) }?.let {
            currentTierId = it.getString(TIER_INDEX)
        }
    }

    /**
     * Only called because onCreateView calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because the fragment returns the root
        // itself.
        binding =
            OverdraftProtectionBinding.inflate(
                inflater,
                container,
                false,
            ).apply {
                theme = ThemeManager.currentTheme.value
                viewModel = this@OverdraftProtectionFragment.viewModel
                // Binding to the view lifecycle lets data-bound LiveData stop updating once the
                // view is destroyed, even if the fragment stays alive.
                lifecycleOwner = viewLifecycleOwner
            }
        setHasOptionsMenu(true)
        ViewUtils.setTag(binding.root, TAG)
        rewardsSessionHelper = RewardsSessionHelper.getInstance()

        return binding.root
    }

    /**
     * Only menu_more has an action, which opens the opt-out sheet; the return value still comes
     * from the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_more -> showOptOutDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Card state comes from one of two sources: the cached AccountDataHolder value when
        // present, otherwise a network load.
        super.onViewCreated(view, savedInstanceState)
        (binding.btnManage).setOnClickListener(OverdraftClickListener(this, 0))
        // Coverage card ui depend on card state, so fetch here.
        AccountDataHolder.cardState?.let { cardState ->
            viewModel.cardState.value = cardState
            // Setting cardState also fires the cardState observer from observeLiveData, which
            // calls loadTier with the same values, so a tier id and cached state can load the tier
            // along both paths.
            currentTierId?.let { tierId ->
                viewModel.loadTier(cardState, tierId)
            }
        }
        if (AccountDataHolder.cardState == null) {
            // The loading state shows a processing indicator while the call runs; the outcome
            // lands in apiStatus, whose observer shows an error dialog on failure, and
            // OverdraftLoadAction receives the view model.
            viewModel.launchApiCall(
                viewModel.apiStatus,
                PaymentDetailViewModel(overdraftService.customerId, null),
                OverdraftLoadAction(viewModel),
                loadingState = LoadingState.SHOW_PROCESSING,
            )
        }
        // Setup tier list
        binding.tierList.apply {
            // Each row gets spacing from SpacingItemDecoration.
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(requireContext(), 0))
            // The adapter gets the requested tier id, and the same instance is kept in tierAdapter
            // so updateTierUi can hand it the tier list later.
            adapter =
                OverdraftTierAdapter(currentTierId).also { tierAdapter = it }
        }
        // Must follow the adapter assignment above, because updateTierUi calls
        // tierAdapter.setTiers.
        updateTierUi()
        initAppReview()
    }

    /**
     * Requests a review only when both an active overdraft exists and the rewards helper allows
     * it; a missing helper counts as not allowed.
     */
    private fun initAppReview() {
        val hasActiveOverdraft = overdraftService.hasActiveOverdraft()
        val shouldShow = rewardsSessionHelper?.shouldShow(3) ?: false
        if (hasActiveOverdraft && shouldShow) {
            reviewManager = BarcodeBitmapUtil.createReviewManager(requireContext())
            // isAdded guards requireContext-dependent work if the fragment has been detached in
            // the meantime.
            if (isAdded) {
                appReviewEvent =
                    AppReviewReportingEvent().also { reportingEvent ->
                        reportingEvent.rating = 3
                    }
                val request = reviewManager?.requestReviewFlow()
                if (request != null) {
                    // ReviewRequestListener receives the request itself so it can read the result
                    // once the flow completes.
                    request.addOnCompleteListener(ReviewRequestListener(25, this, request))
                }
                // The reporting event is sent right after the request starts, without waiting for
                // completion.
                appReviewEvent?.report(null)
            }
        }
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    override fun observeLiveData() {
        viewModel.apiStatus.observe(viewLifecycleOwner) {
            // Any non-success status shows the same generic error dialog; success shows nothing.
            if (!it.isSuccess) showDialog(message = getString(R.string.error_msg))
        }
        viewModel.cashbackResult.observe(viewLifecycleOwner) {
            // Only a true value navigates; the destination receives is_opt_out set to true and the
            // default tier's fee amount, or the literal "$15" when no tiers or default tier exist.
            if (it.value == true) findNavController()
                .navigate(
                    R.id.action_protection_to_overdraft_opt,
                    bundleOf(
                        "is_opt_out" to true,
                        "max_fee_amount" to (Overdraft.tiers?.findDefaultTier()?.feeAmount ?: "$15"),
                    ),
                    null,
                )
        }
        // The opt-out observer is registered only if overdraft is enabled when observeLiveData
        // runs; enabling it later does not add the observer.
        if (AccountDataHolder.isOverdraftEnabled) {
            viewModel.optOutResult.observe(viewLifecycleOwner) {
                when (it) {
                    true -> updateTierUi()
                    // A false result reopens the opt-out sheet, and a null value is ignored.
                    false -> showOptOutDialog()
                    else -> {
                    }
                }
            }
        }
        // The parameter is the card state, not a balance; each new value reloads the requested
        // tier, and nothing loads when no tier id was given.
        viewModel.cardState.observe(viewLifecycleOwner) { balance ->
            currentTierId?.let { tierId ->
                viewModel.loadTier(balance, tierId)
            }
        }
    }

    /**
     * Bank transfer is always the first item; debit card transfer is added second only when
     * canAddDebitCard is true, so OverdraftAddMoneyCallback sees indexes in this order.
     */
    fun showAddMoneyDialog() {
        // Analyze
        OverdraftAddMoneyReportingEvent().report(null)
        val list =
            mutableListOf<GDBottomDialogItem>(
                GDBottomDialogItem.GDBottomDialogItemSimple(
                    R.drawable.ic_od_bank,
                    resources.getString(R.string.bank_transfer),
                ),
            )
        if (overdraftService.canAddDebitCard()) {
            GDBottomDialogItem.GDBottomDialogItemSimple(
                R.drawable.ic_credit_card_blue,
                resources.getString(R.string.debit_card_transfer),
            ).run {
                list.add(this)
            }
        }
        FilterDialogBuilder(
            title = resources.getString(R.string.btn_add_money),
            items = list,
            itemSelectedListener =
                OverdraftAddMoneyCallback(
                    fragment = this,
                ),
        ).show(parentFragmentManager)
    }

    /**
     * When Overdraft.tiers is null, neither branch changes anything, not even the adapter.
     */
    private fun updateTierUi() {
        val enabled = AccountDataHolder.isOverdraftEnabled
        when {
            // In this branch the detail views are filled through updateTierDetails; with no tier
            // id it passes null, which still updates the state-based views.
            enabled -> {
                binding.layoutTierDetails.visibility = View.GONE
                binding.layoutDisabled.visibility = View.VISIBLE
                Overdraft.tiers?.let { tiers ->
                    if (currentTierId.isNullOrEmpty()) {
                        updateTierDetails(null)
                    } else {
                        // A tier id that matches no tier skips updateTierDetails entirely, leaving
                        // those views as they were.
                        tiers.find { it.tierId == currentTierId }?.let {
                            updateTierDetails(it)
                        }
                    }
                    tierAdapter.setTiers(tiers)
                }
            }
            else -> {
                // Details are filled only for a non-empty tier id that matches a tier; otherwise
                // only the adapter is updated.
                Overdraft.tiers?.let { tiers ->
                    (currentTierId?.takeIf { it.isNotEmpty() })?.let { tierId ->
                        tiers.find { it.tierId == tierId }?.let {
                            binding.tier = it
                            it.tierName?.let { tierName ->
                                binding.tvTierTitle.text = getText(tierName)
                            }
                            binding.layoutTierDetails.visibility = View.VISIBLE
                            // add money/fee status
                            if (it.tierId != "Od1") {
                                // Becomes an empty string when the tier has no name resource, so
                                // the deposit text still formats.
                                val premiumString = if (it.tierName == null) "" else getString(it.tierName!!)
                                // Tier Od1 skips these two texts, so they keep whatever the layout
                                // or an earlier call set.
                                binding.tvAddMoneyPremium.text =
                                    getString(
                                        R.string.overdraft_add_money_premium,
                                        it.delayPeriod,
                                        it.feeAmount,
                                    )
                                binding.tvDepositStatusPremium.text =
                                    getString(
                                        R.string.overdraft_deposit_status_premium,
                                        it.depositCount,
                                        it.depositAmount,
                                        premiumString,
                                    )
                            }
                            // How overdraft works, with a link to the FAQs.
                            val fullText = getString(R.string.overdraft_how_it_work)
                            // The link is found by this literal inside the localized text; if
                            // findLink finds no match, no span is set and tvFaqLink keeps its
                            // earlier text.
                            val linkText = "See FAQs."
                            SpannableBuilder.findLink(
                                linkText = linkText,
                                fullText = fullText,
                            )?.let { linkRange ->
                                SpannableStringBuilder(fullText).apply {
                                    val span =
                                        OverdraftFaqSpan(this@OverdraftProtectionFragment)
                                    // The exclusive-exclusive flag keeps the span from growing
                                    // when text is inserted at either of its ends.
                                    setSpan(
                                        span,
                                        linkRange.start,
                                        linkRange.end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                }.also {
                                    binding.tvFaqLink.text = it
                                    // The movement method routes touches to spans in the text; the
                                    // transparent highlight removes the colored press background.
                                    binding.tvFaqLink.movementMethod = LinkMovementMethod.getInstance()
                                    binding.tvFaqLink.highlightColor = Color.TRANSPARENT
                                }
                            }
                        }
                    }
                    tierAdapter.setTiers(tiers)
                }
            }
        }
    }

    /**
     * Called from the menu and when optOutResult is false; the sheet holds one item, so index 0 is
     * the only selectable row.
     */
    fun showOptOutDialog() {
        val list =
            mutableListOf<GDBottomDialogItem>(
                GDBottomDialogItem.GDBottomDialogItemSimple(
                    R.drawable.ic_close_circle_blue,
                    resources.getString(R.string.more_opt_out),
                ),
            )
        FilterDialogBuilder(
            title = resources.getString(R.string.more),
            items = list,
            itemSelectedListener =
                object : FilterDialogBuilder.ItemSelectedListener {
                    override fun onItemSelected(index: Int) {
                        // When index is 0, means opt-out was clicked.
                        if (index == 0) {
                            // The fee line appears only when Overdraft.shouldChargeFee is true,
                            // using the default tier's fee or "$15", and otherwise uses the blank
                            // string.
                            val feeText =
                                if (Overdraft.shouldChargeFee) {
                                    getString(
                                        R.string.overdraft_opt_out_charge_fee_desc,
                                        Overdraft.tiers?.findDefaultTier()?.feeAmount
                                            ?: "$15",
                                    )
                                } else {
                                    getString(R.string.blank)
                                }
                            BaseDialogHandle(
                                title = getString(R.string.overdraft_opt_out_dialog_title),
                                typeLogo = BaseDialogHandle.TypeLogo.OverdraftOptOutLogo,
                                summary = feeText,
                                btnPositiveText = getString(R.string.opt_out),
                                btnNegativeText = getString(R.string.cancel),
                                onDialogListener = OverdraftOptOutCallback(this@OverdraftProtectionFragment),
                            ).show(parentFragmentManager, "Opt out dialog")
                        }
                    }
                },
        ).show(parentFragmentManager)
    }

    /**
     * The tier block runs only for a non-null tier; everything after it depends only on the
     * overdraft state, so a null tier still updates status, disclaimer and coverage views.
     */
    private fun updateTierDetails(tier: OverdraftTier?) {
        tier?.let {
            val context = requireContext()
            // Raw state 4 hides the coverage tier text.
            val coverageTierString =
                if (viewModel.overdraftState == 4) {
                    null
                } else {
                    // An unknown tier id gives an empty string, which stays visible unless the
                    // state is 4.
                    when (it.tierId) {
                        "Od1" -> context.getString(R.string.overdraft_overdrawn_coverage_tier1)
                        "Od2" -> context.getString(R.string.overdraft_overdrawn_coverage_tier2)
                        "Od3" -> context.getString(R.string.overdraft_overdrawn_coverage_tier3)
                        else -> ""
                    }
                }.also { coverageTier ->
                    binding.tvCoverageTier.text = coverageTier
                    binding.tvCoverageTier.isVisible = viewModel.overdraftState != 4
                }
            // This is overwritten at the end of the method by the state-index rule, so the final
            // visibility follows the index.
            binding.layoutActions.isVisible = true
            val ctaDescription =
                when (it.tierId) {
                    "Od1" ->
                        context.getString(R.string.overdraft_overdrawn_cta_description_tier1)
                    "Od2" ->
                        context.getString(R.string.overdraft_overdrawn_cta_description_tier2)
                    "Od3" ->
                        context.getString(R.string.overdraft_overdrawn_cta_description_tier3)
                    else -> null
                }
            // An unknown tier id sets null, clearing any earlier description.
            binding.tvCtaDescription.text = ctaDescription
        }
        // Index 1 with coverage 50.00 and card state value -20.00 gives 30.00, shown as "30.00";
        // 1234.5 would show as "1,234.50". A missing coverage amount falls back to CardState(0),
        // and a null tier gives null text.
        val context = requireContext()
        // State index: 0 and 1 show as protected, 2 as not protected, 3 as paused.
        val coverageRemaining =
            OverdraftStateMapper.stateIndex(viewModel.overdraftState).let { index ->
                return@let when (index) {
                    1 ->
                        tier?.let {
                            val overdraftBalance =
                                it.coverageAmount?.add(viewModel.cardState.value as BigDecimal)
                                    ?: CardState(0)
                            val formattedOverdraftBalance =
                                MoneyFormatter.format(
                                    overdraftBalance,
                                    "###,##0.00",
                                )
                            context.getString(
                                R.string.overdraft_overdrawn_coverage_remaining,
                                formattedOverdraftBalance,
                            )
                        }
                    2 ->
                        context.getString(
                            R.string.overdraft_overdrawn_0_coverage_remaining,
                        )
                    3 ->
                        context.getString(
                            R.string.overdraft_overdrawn_purchases_will_be_declined,
                        )
                    else -> null
                }
            }
        // Index 0 leaves the text hidden; indexes 1, 2 and 3 show it.
        binding.tvCoverageRemaining.text = coverageRemaining
        OverdraftStateMapper.stateIndex(viewModel.overdraftState).let { index ->
            binding.tvCoverageRemaining.isVisible =
                index == 1 ||
                index == 2 ||
                index == 3
        }
        // Disclaimer section: clicking 'See FAQs' opens the overdraft FAQ.
        val color =
            binding.theme?.run {
                // The link color comes from the bound theme's linkText entry and is cast to Int
                // for the accordion item.
                getColor(global?.color?.linkText)
            } as Int
        // The accordion link calls openOverdraftFaq with this fragment.
        binding.tvDisclaimer.accordionText(
            AccordionItem(
                content = getString(R.string.overdraft_overdrawn_see_faqs_for_details),
                link = true,
                linkAction = {
                    openOverdraftFaq(this)
                },
                accessibleText = false,
                color = color,
            ),
        )
        binding.tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        // Status section: icon and title depend on the overdraft state.
        binding.btnOverdrawnCta.setOnClickListener(OverdraftClickListener(this, 1))
        // Indexes 0 and 1 get the checkmark shield, 2 and 3 the stop shield; any other index
        // clears the icon.
        val iconContext = requireContext()
        binding.ivStatusIcon.setImageDrawable(
            when (OverdraftStateMapper.stateIndex(viewModel.overdraftState)) {
                0, 1 -> iconContext.getDrawable(R.drawable.ic_shield_money_checkmark)
                2, 3 -> iconContext.getDrawable(R.drawable.ic_shield_money_stop)
                else -> null
            },
        )
        // Any index outside 0 to 3 clears the title.
        binding.tvStatusTitle.text =
            when (OverdraftStateMapper.stateIndex(viewModel.overdraftState)) {
                0, 1 -> getString(R.string.overdraft_overdrawn_title_protected)
                2 -> getString(R.string.overdraft_overdrawn_title_not_protected)
                3 ->
                    getString(R.string.overdraft_overdrawn_title_paused)
                else -> null
            }
        // Coverage remaining text color:
        // If state is overdrawn, color is theme.getColor(global?.color?.error).
        // For other cases, color is theme.getColor(global?.color?.grey10).
        (binding.theme as Theme).let {
            // Only index 2 uses the error color; for example index 3 (paused) stays grey10.
            when (OverdraftStateMapper.stateIndex(viewModel.overdraftState)) {
                2 -> it.getColor(it.global?.color?.error)
                else -> it.getColor(it.global?.color?.grey10)
            }
        }?.let {
            binding.tvCoverageRemaining.setTextColor(it)
        }
        // Actions stay visible only for indexes 1 and 2, replacing the unconditional true set
        // earlier.
        OverdraftStateMapper.stateIndex(viewModel.overdraftState).let { index ->
            binding.layoutActions.isVisible = index == 1 || index == 2
        }
    }

    companion object {
        /**
         * Key under which callers pass the tier id; onCreate reads it with getString.
         */
        const val TIER_INDEX = "current_tier_id"

        /**
         * Records the FAQ page-view analytics event before navigating, using the destination that
         * overdraftService supplies.
         */
        fun openOverdraftFaq(fragment: OverdraftProtectionFragment) {
            AnalyticsTracker.track(
                AnalyticsEvent(Report.Name.PageNames.OverdraftFaq),
            )
            fragment.findNavController()
                .navigate(fragment.overdraftService.getFaqDestination())
        }
    }
}
