/*
 * Shows the overdraft landing screen: a subtitle built from the cushion limit and grace period in
 * the fragment arguments, a FAQ link in the theme's link color, an add-money button and a menu
 * icon. Arguments are read in onViewCreated. The view model's result and event streams are
 * observed through handler objects, and the balance is reloaded on every resume. Add money either
 * posts a MOVE_MONEY deep-link event and finishes the activity, or opens a bottom list dialog of
 * pay options. A Play in-app review is requested when AppReviewManager says one is required, and
 * its outcome is reported to the view model.
 */
package com.renmenia.overdraft.presentation.landing

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renmenia.banktransfer.logic.formatAmount
import com.renmenia.commonapi.domain.model.account.OdTierInfo
import com.renmenia.commonui.bottomdialog.BaseBottomDialog
import com.renmenia.commonui.bottomdialog.BottomDialogConfig
import com.renmenia.commonui.bottomdialog.recycleview.GDBottomDialogRecyclerView
import com.renmenia.commonui.components.modal.ModalDialogFragment
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.extentions.stripTrailingZero
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.overdraft.databinding.OverdraftLandingFragmentBinding
import com.renmenia.overdraft.domain.provider.OverdraftPayItemProvider
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.Locale

class OverdraftLandingFragment : BaseFeatureEligibilityFragment() {

    /**
     * Created in onCreateView; when it is null, requestInAppReview reports the review as not
     * shown.
     */
    private var reviewManager: ReviewManager? = null
    internal lateinit var binding: OverdraftLandingFragmentBinding

    var hasCushionLimit = false

    var hasGracePeriod = false

    var reviewPending = false

    var dialog: ModalDialogFragment? = null

    var tierId: String? = null

    var tierInfo: OdTierInfo? = null

    /**
     * first decides whether maxFeeText shows anything; second is the fee amount text.
     */
    var maxFee: Pair<Boolean, String?>? = null

    internal val themeModel: ThemeModel by inject()
    internal val viewModel by viewModel<OverdraftLandingViewModel>()
    private val inAppReview: AppReviewManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        reviewManager = ReviewManagerFactory.create(requireContext())
        binding = OverdraftLandingFragmentBinding.inflate(inflater, container)

        // Events posted under the DeepLinkSection class name reach CloseOnFlowEventHandler on the
        // main dispatcher while this fragment is at least CREATED. onAddMoneyClick posts under the
        // same key.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.observeEvent(
            this,
            DeepLinkSection::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main,
            CloseOnFlowEventHandler(this)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from another screen reloads the
        // balance.
        viewModel.getBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument leaves the field null. as? only checks that the value is a Pair,
        // because its element types are not checked at runtime.
        tierInfo = arguments?.getParcelable("tier_info")
        tierId = arguments?.getString("current_tier_id")
        maxFee = arguments?.getSerializable("current_max_fee") as? Pair<Boolean, String?>

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again if it is recreated.
        viewModel.result.observe(
            viewLifecycleOwner,
            Observer(BalanceStateErrorHandler(this))
        )

        viewModel.event.observe(
            viewLifecycleOwner,
            Observer(BalanceStateLoadHandler(this))
        )

        setupViews()

        // saveReviewStatus is called only after a successful review request, in
        // onReviewTaskComplete.
        if (inAppReview.isAppReviewRequired(AppReviewManager.AppReviewType.OVERDRAFT))
            requestInAppReview()
    }

    private fun requestInAppReview() {
        // A detached fragment returns here without reporting anything to the view model.
        if (!isAdded)
            return

        val taskResult = reviewManager?.requestReviewFlow()
        // Without a review request the review is reported as not shown
        if (taskResult?.addOnCompleteListener { onReviewTaskComplete(this, it) } == null) {
            viewModel.reportAppReview(false)
        }
    }

    private fun setupViews() {
        binding.setTheme(themeModel)

        setupToolbar()

        // A nine character color is "#" plus RRGGBBAA; the alpha digits are moved to the front for Color.parseColor
        val footnoteColor = themeModel.linkColor()?.let { color ->
            var colorValue = color
            // Example: "#11223344" gives rgb "112233" and alpha "44", and becomes "#44112233", the
            // #AARRGGBB form that Color.parseColor reads. Any other length is passed through
            // unchanged, and a null linkColor leaves footnoteColor null.
            if (colorValue.length == 9 && colorValue.startsWith("#")) {
                val rgb = colorValue.removePrefix("#").substring(0..5)
                val alpha = colorValue.removePrefix("#").substring(6..7)
                colorValue = StringBuilder().append("#").append(alpha).append(rgb).toString()
            }
            Color.parseColor(colorValue)
        }
        binding.titleText.applySpanToText(
            getString(StringRes.overdraft_fee_note_faq_span),
            OverdraftFaqNavigator,
            footnoteColor
        )
        // Built once per setupViews and captured by the add-money click listener.
        val payItemProvider =
            OverdraftPayItemProvider(requireContext(), featureRepository)
        binding.cancelButton.setOnClickListener {
            onAddMoneyClick(payItemProvider, it)
        }
        binding.closeIcon.setOnClickListener {
            onMenuClick(it)
        }

        val cushionLimit = arguments?.getString("current_cushion_limit_key")
        // The default "24" applies only when the argument is missing, not when it is an empty
        // string.
        val graceInHours =
            arguments?.getString("current_grace_period_in_hour_key")
                ?: "24"

        // A null or empty limit, or one that cleanAmount reduces to empty, gives zero. Otherwise
        // the cleaned text is parsed, and BigDecimal throws NumberFormatException if that text is
        // not numeric.
        val cushionAmount =
            if (!cushionLimit.isNullOrEmpty() && cushionLimit.cleanAmount().isNotEmpty()) {
                BigDecimal(cushionLimit.cleanAmount())
            } else {
                BigDecimal(0.0)
            }

        binding.subtitleText.text = getString(
            StringRes.overdraft_landing_subtitle,
            cushionAmount.formatAmount(Locale.US, true, 2),
            graceInHours
        )
    }

    /**
     * When both features are enabled, eligibility for feature is checked first, then for
     * secondaryFeature, and action runs only if both allow it. When only one is enabled, that
     * one's eligibility alone gates action. When neither is enabled, a warning modal shows
     * titleRes and messageRes instead.
     */
    internal fun runIfFeatureAvailable(
        feature: FeatureKey,
        secondaryFeature: FeatureKey?,
        titleRes: Int,
        messageRes: Int,
        action: () -> Unit
    ) {
        val isFeatureEnabled = isFeatureEnabled(feature, accountIdentifier, false)
        val isSecondaryFeatureEnabled = isFeatureEnabled(secondaryFeature, accountIdentifier, false)
        if (isFeatureEnabled && isSecondaryFeatureEnabled) {
            checkEligibility(feature, featureAllowed = {
                secondaryFeature?.let { checkEligibility(it, featureAllowed = action) }
            })
        } else if (isFeatureEnabled) {
            checkEligibility(feature, featureAllowed = action)
        } else if (isSecondaryFeatureEnabled) {
            secondaryFeature?.let { checkEligibility(it, featureAllowed = action) }
        } else {
            showModal(
                icon = ModalIcon.WARNING,
                title = getString(titleRes),
                message = getString(messageRes)
            )
        }
    }

    internal val maxFeeText: String
        get() = if (maxFee?.first == true) {
            getString(StringRes.overdraft_max_fee, maxFee?.second?.stripTrailingZero())
        } else {
            ""
        }

    private fun onAddMoneyClick(payItemProvider: OverdraftPayItemProvider, view: View) {
        // With no pay items there is nothing to choose, so the MOVE_MONEY deep-link event is
        // posted and the activity finishes without logging or showing a dialog.
        if (payItemProvider.buildPayItems().second.isEmpty()) {
            val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            eventBus.postEvent(DeepLinkSection::class.java.name, DeepLinkSection.MOVE_MONEY, 0L)
            activity?.finish()
        } else {
            val hasMoveMoneyBank = payItemProvider.buildPayItems().first
            val botPayments = payItemProvider.buildPayItems().second
            // With a move-money bank, a themed header text is inserted at index 1 of the list.
            // Otherwise there is no header and the index is 0.
            val (header, headerSpace) = if (hasMoveMoneyBank) {
                GDTextView(requireContext()).apply {
                    applyStyle(
                        themeModel.bodyFont(),
                        themeModel.bodyTextStyle(),
                        themeModel.bodyTextSize()
                    )
                    customColor = themeModel.bodyTextColor()
                    text = getString(StringRes.add_money_header)
                    // The margin converts 8dp to pixels with +0.5 before truncation, so it rounds
                    // to nearest. At density 1.33125, 10.65 + 0.5 = 11.15 gives 11.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 8dp top margin
                        setMargins(
                            0,
                            (requireContext().resources.displayMetrics.density * 8F + 0.5F).toInt(),
                            0,
                            0
                        )
                    }
                } to 1
            } else {
                null to 0
            }

            // Logged only on the dialog path.
            viewModel.logEvent("Overdraft_AddMoney")
            val items = botPayments.map { it.dialogItem }
            val dialogStyle = BottomDialogConfig.DialogStyle.LIST
            val title = resources.getString(StringRes.add_money_title)
            // items is mapped from botPayments in the same order, and the listener is given that
            // same list.
            val optionListener = AddMoneyOptionListener(this, botPayments)
            val fragmentManager = parentFragmentManager

            when (dialogStyle) {
                BottomDialogConfig.DialogStyle.LIST -> {
                    val bottomDialog = GDBottomDialogRecyclerView(
                        title = title,
                        items = items,
                        hideCloseButton = false,
                        headerView = header,
                        headerIndex = headerSpace,
                        itemListener = optionListener
                    )
                    // Any fragment already holding this dialog's tag is removed in the same
                    // transaction that shows the new one, so repeated taps do not stack dialogs.
                    val transaction = fragmentManager.beginTransaction()
                    fragmentManager.findFragmentByTag(bottomDialog.dialogTag)?.let {
                        transaction.remove(it)
                    }
                    bottomDialog.show(transaction, bottomDialog.dialogTag)
                }
                else -> BaseBottomDialog()
            }
        }
    }

    private fun onMenuClick(view: View) {
        // Shown on the activity's supportFragmentManager under the tag "OverdraftMenuDialog", with
        // ShowOptOutDialogAction as its dismissListener.
        OverdraftMenuDialog().apply {
            show(this@OverdraftLandingFragment.requireActivity().supportFragmentManager, "OverdraftMenuDialog")
            dismissListener = ShowOptOutDialogAction(this@OverdraftLandingFragment)
        }
    }

    private fun onNavigateBack(fragment: OverdraftLandingFragment, view: View) =
        fragment.popBackStackOrFinish()

    /**
     * On success the review is reported as shown, the flow is launched only if an activity is
     * attached, and the review status is saved either way. On failure the review is only reported
     * as not shown.
     */
    private fun onReviewTaskComplete(fragment: OverdraftLandingFragment, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            fragment.viewModel.reportAppReview(true)
            val reviewInfo = task.result
            fragment.activity?.let { it1 ->
                fragment.reviewManager?.launchReviewFlow(
                    it1,
                    reviewInfo
                )
            }
            fragment.inAppReview.saveReviewStatus()
        } else {
            fragment.viewModel.reportAppReview(false)
        }
    }

    private fun setupToolbar() =
        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack(this, it)
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
