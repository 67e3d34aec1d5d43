/*
 * Builds the move-money screen: on every resume it assembles eight fixed money-movement entries
 * and keeps those whose feature keys pass isFeatureEnabled for the current account. It hands the
 * remaining entries to a RecyclerView adapter whose clicks are routed back to this fragment. The
 * same resume pass may show the card-link or account-link survey from recorded selections, and may
 * start the Play in-app review flow. onStart passes three deep-link destinations to handlers bound
 * to this fragment. The ReviewManager is created in onCreateView and is then used by
 * requestInAppReview and onReviewTaskComplete, so the review path depends on a view having been
 * created.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.core.config.AppConfig
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.verify2facode.handleDestinationIfMatches
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.databinding.RecyclerBinding
import com.renmenia.greendotmobilesdk.features.moveMoney.logic.MoveMoneyViewModel
import com.renmenia.greendotmobilesdk.features.moveMoney.models.MoveMoneyItem
import com.renmenia.greendotmobilesdk.features.moveMoney.models.MoveMoneyType
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.survey.AccountLinkSurvey
import com.renmenia.survey.CardLinkSurvey
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Feature gating here goes through isFeatureEnabled and checkEligibility, both keyed by
 * accountIdentifier; the list filter and showFeatureOrWarning use the same check with the same
 * false argument.
 */
class MoveMoneyFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()
    private val deepLinkManager by inject<DeepLinkRoute>()
    private val surveyManager by inject<SurveyTracker>()
    /**
     * Scoped to this fragment through Koin; within this class it only records whether the review
     * prompt was displayed.
     */
    internal val moveMoneyViewModel: MoveMoneyViewModel by viewModel()
    private val inAppReviewManager by inject<AppReviewManager>()

    /**
     * Set in onCreateView, so onResume and onDestroyView may only run after it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerBinding
    /**
     * Stays null until onCreateView; while it is null, requestInAppReview records the review as
     * not displayed and does not request the flow.
     */
    private var reviewManager: ReviewManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Recreated with each new view, so a new view always pairs with a fresh manager.
        reviewManager = ReviewManagerFactory.create(requireContext())
        binding = RecyclerBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter before teardown so the RecyclerView no longer holds it or its click
        // handler, which wraps this fragment.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Rebuilds and refilters the list on every resume, so changes in feature availability between
     * visits appear without recreating the view.
     */
    override fun onResume() {
        super.onResume()

        // List order is display order. Each item is kept if any of its keys is enabled. For
        // example, with only ATM_Retail_Locator enabled, both Deposit Cash and the ATM entry
        // remain, because Deposit Cash accepts either of its two keys. The bank-transfer
        // description is formatted with AppConfig.partnerName.
        val allMoveMoneyActions = listOf(
            MoveMoneyItem(
                title = getString(StringRes.asapDirectDeposit),
                type = MoveMoneyType.DirectDeposit,
                description = getString(StringRes.asapDepositDescription),
                icon = ResourceIds.directDepositIcon,
                libraryFeatureName = listOf(FeatureKey.DD_Info_Show)
            ),
            MoveMoneyItem(
                title = getString(StringRes.depositCashTitle),
                type = MoveMoneyType.DepositCash,
                description = getString(StringRes.depositCashDescription),
                icon = ResourceIds.depositCashIcon,
                libraryFeatureName = listOf(
                    FeatureKey.FundAccountVia_eCash,
                    FeatureKey.ATM_Retail_Locator
                )
            ),
            MoveMoneyItem(
                title = getString(StringRes.bankTransferTitle),
                type = MoveMoneyType.BankTransfer,
                description = getString(StringRes.bankTransferDescription, AppConfig.partnerName),
                icon = ResourceIds.bankTransferIcon,
                libraryFeatureName = listOf(
                    FeatureKey.TransferFromAccountToExternalBankAccount,
                    FeatureKey.FundAccountViaExternalBankAccount
                )
            ),
            MoveMoneyItem(
                title = getString(StringRes.debitCardTransferTitle),
                type = MoveMoneyType.DebitCardTransfer,
                description = getString(StringRes.debitCardTransferDescription),
                icon = ResourceIds.debitCardTransferIcon,
                libraryFeatureName = listOf(FeatureKey.FundAccountViaExternalDebitCard)
            ),
            MoveMoneyItem(
                title = getString(StringRes.checkDepositTitle),
                type = MoveMoneyType.CheckDeposit,
                description = getString(StringRes.checkDepositDescription),
                icon = ResourceIds.checkDepositIcon,
                libraryFeatureName = listOf(
                    FeatureKey.MobileCheckCashing
                )
            ),
            MoveMoneyItem(
                title = getString(StringRes.taxRefundTitle),
                type = MoveMoneyType.TaxCenter,
                description = getString(StringRes.taxRefundDescription),
                icon = ResourceIds.taxRefundIcon,
                libraryFeatureName = listOf(FeatureKey.TaxInfo)
            ),
            MoveMoneyItem(
                title = getString(StringRes.moveMoneyAtmTitle),
                type = MoveMoneyType.AtmLocation,
                description = getString(StringRes.withdrawOrDeposit),
                icon = ResourceIds.atmLocationIcon,
                libraryFeatureName = listOf(FeatureKey.ATM_Retail_Locator)
            ),
            MoveMoneyItem(
                title = getString(StringRes.billPayTitle),
                type = MoveMoneyType.BillPay,
                description = getString(StringRes.billPayDescription),
                icon = ResourceIds.billPayIcon,
                libraryFeatureName = listOf(FeatureKey.BillPay)
            ),
        )

        // A null key list counts as false, and an empty list also yields false through any, so
        // such items show only when isAlwaysVisible is set.
        val filteredItems = allMoveMoneyActions.filter { item ->
            // Decide if the item should be shown.
            item.isAlwaysVisible || item.libraryFeatureName?.any {
                isFeatureEnabled(it, accountIdentifier, false)
            } ?: false
        }

        // Pass the rich list of data to the adapter.
        binding.recyclerView.adapter = MoveMoneyAdapter(
            items = filteredItems,
            theme = themeModel,
            onClick = ItemClickFunction(this)
        )
        // The adapter is attached even when the list is empty; the list is hidden instead, so zero
        // eligible items leave a blank area rather than an empty list.
        binding.recyclerView.isVisible = filteredItems.isNotEmpty()

        // The card-link survey shows only when the survey is available, the selections include a
        // link-card entry but no transfer entry, and the first-count data is 0 and the last-count
        // data is 1. Missing or non-Int data becomes -1, which never matches.
        surveyManager.cardLinkSurvey?.run {
            if (surveyImpl.isSurveyAvailable()) {
                val isReviewedTransfer = selections.any { it.id == keyTransfer }
                val isReviewedLinkACard = selections.any { it.id == keyLinkCard }
                if (!isReviewedTransfer && isReviewedLinkACard) {
                    var linkCard = (selections.firstOrNull { it.id == keyFirstCount }?.data as? Int)
                        ?: -1
                    var transfer = (selections.firstOrNull { it.id == keyLastCount }?.data as? Int)
                        ?: -1
                    if (linkCard == 0 && transfer == 1) {
                        showSurvey(CardLinkSurvey::class, null)
                    }
                }
            }
            // Selections are cleared on every resume whenever the tracker exists, even when the
            // survey is unavailable, so recorded selections are weighed for one resume only.
            selections.clear()
        }
        // Follows the same rule as the card-link block but with the link-account key. It runs
        // independently of that block, so both surveys can be requested in the same pass.
        surveyManager.accountLinkSurvey?.run {
            if (surveyImpl.isSurveyAvailable()) {
                val isReviewedTransfer = selections.any { it.id == keyTransfer }
                val isReviewedLinkAnAccount = selections.any { it.id == keyLinkAccount }
                if (!isReviewedTransfer && isReviewedLinkAnAccount) {
                    val linkAccount = (selections.firstOrNull { it.id == keyFirstCount }?.data as? Int)
                        ?: -1
                    val transfer = (selections.firstOrNull { it.id == keyLastCount }?.data as? Int)
                        ?: -1
                    if (linkAccount == 0 && transfer == 1) {
                        showSurvey(AccountLinkSurvey::class, null)
                    }
                }
            }
            selections.clear()
        }

        // Asks only about the E_CASH review type; the decision whether a review is required
        // belongs to AppReviewManager.
        if (inAppReviewManager.isAppReviewRequired(AppReviewManager.AppReviewType.E_CASH)) {
            requestInAppReview()
        }
    }

    /**
     * Each call pairs one destination with a handler object that receives this fragment; the three
     * checks run in this order on every start.
     */
    override fun onStart() {
        super.onStart()
        handleDestinationIfMatches(deepLinkManager, DeepLinkDestination.DEBIT_CARD_TRANSFER,
            DebitCardTransferLambda(this)
        )
        handleDestinationIfMatches(
            deepLinkManager,
            DeepLinkDestination.BANK_TRANSFER,
            BankAccountTransferLambda(this)
        )

        handleDestinationIfMatches(
            deepLinkManager,
            DeepLinkDestination.INGO,
            CheckCashingLambda(this)
        )
    }

    /**
     * Skips the request when the fragment is not attached to an activity.
     */
    private fun requestInAppReview() {
        if (!isAdded) return

        val reviewFlowTask = reviewManager?.requestReviewFlow()

        // The elvis branch runs only when reviewFlowTask is null, that is when no ReviewManager
        // exists, and records the prompt as not displayed.
        reviewFlowTask?.addOnCompleteListener { onReviewTaskComplete(it) }
            ?: moveMoneyViewModel.trackAppReviewDisplayed(displayed = false)
    }

    /**
     * Runs the eligibility checks of whichever of the two features is enabled,
     * or shows a warning modal when neither is.
     */
    fun showFeatureOrWarning(
        featureKey1: FeatureKey,
        featureKey2: FeatureKey,
        titleResId: Int,
        messageResId: Int,
        action: () -> Unit,
    ) {
        // Both flags are read before branching, and the chosen branch decides which eligibility
        // checks run before action.
        val enabled1 =
            isFeatureEnabled(featureKey1, accountIdentifier, false)
        val enabled2 =
            isFeatureEnabled(featureKey2, accountIdentifier, false)

        val prerequisites = mutableListOf<String>().apply {
            if (enabled1) addAll(getPrerequisites(featureKey1).orEmpty())
            if (enabled2) addAll(getPrerequisites(featureKey2).orEmpty())
        }

        when {
            // Chains the checks, so action runs only after featureKey1 passes and then featureKey2
            // passes; failing the first means the second is never checked.
            enabled1 && enabled2 -> {
                this.checkEligibility(
                    libraryFeatureName = featureKey1,
                    featureAllowed = {
                        checkEligibility(libraryFeatureName = featureKey2, featureAllowed = action)
                    }
                )
            }

            enabled1 -> {
                this.checkEligibility(
                    libraryFeatureName = featureKey1,
                    featureAllowed = action
                )
            }

            enabled2 -> {
                this.checkEligibility(
                    libraryFeatureName = featureKey2,
                    featureAllowed = action
                )
            }

            else -> {
                // Reached only when both keys are disabled; action never runs on this path.
                showModal(
                    icon = ModalIcon.WARNING,
                    title = getString(titleResId),
                    message = getString(messageResId)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * On success it records the display, launches the flow only if an activity is still attached,
     * and saves the review status even when there is no activity. On failure it records not
     * displayed and saves no status.
     */
    private fun onReviewTaskComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            moveMoneyViewModel.trackAppReviewDisplayed(displayed = true)
            val reviewInfo = task.result
            activity?.let { safeActivity ->
                reviewManager?.launchReviewFlow(safeActivity, reviewInfo)
            }
            inAppReviewManager.saveReviewStatus()
        } else {
            moveMoneyViewModel.trackAppReviewDisplayed(displayed = false)
        }
    }
}
