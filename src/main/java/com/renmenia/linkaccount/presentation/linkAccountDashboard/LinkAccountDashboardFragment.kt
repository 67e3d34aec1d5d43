/*
 * Shows a screen listing the user's linked bank accounts and debit cards, and lets them add or
 * remove entries. Two arguments decide which sections appear: bank accounts go in listView through
 * bankAdapter, and debit cards go in actionListView through debitCardAdapter. Loads run through
 * the view model's launchTransformed into LiveData that the observers set up in onViewCreated
 * render. The summary, add, remove and result helpers are internal so those observers and click
 * handlers can call back into the fragment. Event-bus subscriptions made in onCreate reload a list
 * when another screen reports that an account or card was added.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.PlaidCardEvent
import com.renmenia.core.router.ResultStatus
import com.renmenia.featurecontrol.core.CureCatalog
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.PluralRes
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.linkaccount.databinding.RecyclerListBinding
import com.renmenia.linkaccount.event.LinkAccountReportingEvent
import com.renmenia.linkaccount.model.AccountCardUIModel
import com.renmenia.linkaccount.model.AccountCardUIModel.ItemType
import com.renmenia.linkaccount.model.LinkAccountSummary
import com.renmenia.linkaccount.presentation.linkAccountDashboard.adapter.LinkAccountAdapter
import com.renmenia.security.fraud.AnalyticsEvent
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkAccountDashboardFragment : BaseFeatureEligibilityFragment() {
    private val themeModel: ThemeModel by inject()
    internal val viewModel: LinkAccountDashboardViewModel by viewModel()
    /**
     * Both flags stay false until onViewCreated reads the arguments, so any code that runs earlier
     * treats both sections as unsupported.
     */
    private var bankTransferSupported: Boolean = false
    private var debitCardSupported: Boolean = false

    /**
     * The adapter is created lazily on first access and then lives as long as the fragment, not
     * the view, so its items survive view recreation.
     */
    private val bankAdapter: LinkAccountAdapter by lazy {
        LinkAccountAdapter(
            theme = themeModel,
            onItemClick = ItemClickReference(this),
            onItemDeleteClick = ItemDeleteClickReference(this)
        )
    }

    private val debitCardAdapter: LinkAccountAdapter by lazy {
        LinkAccountAdapter(
            theme = themeModel,
            onItemClick = ItemClickFunction(this),
            onItemDeleteClick = ItemDeleteClickReference2(this)
        )
    }

    private lateinit var binding: RecyclerListBinding

    /**
     * Only ShowMessage cures produce a modal. Every other UiMessage variant is ignored here.
     */
    override fun onCureShown(cure: CureCatalog.UiMessage) {
        if (cure is CureCatalog.UiMessage.ShowMessage) {
            showModal(title = cure.title, message = cure.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This subscription is tied to the fragment lifecycle and lasts until DESTROYED, not the
        // view lifecycle. Events that arrive while the view is torn down still trigger a reload
        // through the view model.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this,
            PlaidCardEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main
        ) { event: PlaidCardEvent ->
            when (event) {
                PlaidCardEvent.PLAID_SUCCESS -> {
                    loadBankAccounts()
                }

                PlaidCardEvent.ADD_DEBIT_CARD_SUCCESS -> {
                    loadDebitCards()
                }

                else -> {}
            }
        }

        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this,
            ResultStatus::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main
        ) { event: ResultStatus ->
            when (event) {
                // Only a FAILED status re-runs the cure check. Every other status is dropped.
                ResultStatus.FAILED -> refreshCure()
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Any binding access made before this line, or after the view is destroyed, fails because
        // binding is lateinit.
        binding = RecyclerListBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so both lists are detached here, before super tears the
        // view down. This keeps the destroyed views from staying linked to the fragment-scoped
        // adapters.
        binding.listView.adapter = null
        binding.actionListView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from a pushed screen records another page
        // view.
        viewModel.trackPageView("Linked_cards_accts")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, both flags stay false. The toolbar then falls through to
        // titleManageAccounts, and none of the load branches below run.
        arguments?.apply {
            bankTransferSupported =
                getBoolean("destination_bank_transfer_feature_supported", false)
            debitCardSupported =
                getBoolean("destination_debit_card_feature_supported", false)
        }

        // This must come after the arguments are read, because the title depends on both flags.
        setupToolbar()

        // Observe bank accounts and debit cards loaded together
        viewModel.debitCards.observe(viewLifecycleOwner, RenderStateWithWindow(this))

        // Observe account deletion results
        viewModel.refreshEventsReadOnly.observe(viewLifecycleOwner, RenderStateWithCallbacks(this))

        // Observe debit card deletion results
        viewModel.landingEventsReadOnly.observe(viewLifecycleOwner, RenderStateWithRetry(this))

        viewModel.eligibilityEventsReadOnly.observe(viewLifecycleOwner, RenderStateWithError(this))

        // Observe bank accounts
        viewModel.accounts.observe(viewLifecycleOwner, RenderStateWithEmptyState(this))

        // Observe debit cards
        viewModel.cards.observe(viewLifecycleOwner, RenderStateWithNavigation(this))

        // With both sections enabled, an empty list on either side reloads both together into
        // debitCards. For example, a recreated view holding 2 bank accounts and 0 cards still
        // triggers the combined load.
        if (bankTransferSupported && debitCardSupported) {
            if (bankAdapter.items.isEmpty() || debitCardAdapter.items.isEmpty()) {
                viewModel.launchTransformed(
                    block = { loadCardsAndAccounts(viewModel) },
                    liveData = viewModel.debitCards,
                    transform = CombineAccountsMapper(viewModel)
                )
            }
        } else if (bankTransferSupported) {
            // Because the lazy adapters keep their items, a view recreated after rotation or a
            // back navigation skips the reload when the list is already filled.
            if (bankAdapter.items.isEmpty()) loadBankAccounts()
        } else if (debitCardSupported) {
            if (debitCardAdapter.items.isEmpty()) loadDebitCards()
        }
        // track deposit dashboard shown event
        AnalyticsEvent.DebitCardDeposit_State_DepositDashboardShown.report()
    }

    private fun setupToolbar() {
        // Example: when only debit cards are supported, the first branch fails and the second
        // matches, giving titleManageCards.
        binding.toolbar.title = when {
            bankTransferSupported && debitCardSupported -> getString(StringRes.titleManageCardsAccounts)
            debitCardSupported -> getString(StringRes.titleManageCards)
            else -> getString(StringRes.titleManageAccounts)
        }

        binding.toolbar.setNavigationOnClickListener { view ->
            popBackStackOrFinish()
        }
    }

    /**
     * Passes a loading block, the accounts LiveData and a mapper to the view model. The observer
     * registered on viewModel.accounts renders whatever ends up there.
     */
    private fun loadBankAccounts() {
        viewModel.launchTransformed(
            block = { loadBankAccountData(viewModel) },
            liveData = viewModel.accounts,
            transform = ToAccountModel(viewModel)
        )
    }

    internal fun loadDebitCards() {
        viewModel.launchTransformed(
            block = { loadDebitCardsData(viewModel) },
            liveData = viewModel.cards,
            transform = DebitCardMapper(viewModel)
        )
    }

    internal fun updateBankAccounts(summary: LinkAccountSummary) {

        // In combined mode the summary is left alone here, so a bank-only reload does not rewrite
        // the shared subtitle and footer.
        if (bankTransferSupported && !debitCardSupported) {
            updateSummary(summary)
        }

        if (bankTransferSupported) {
            binding.listView.adapter = bankAdapter
            // The bank list is filled from extraItems, while the card list in updateDebitCards
            // uses items.
            bankAdapter.items = summary.extraItems
        }
    }

    internal fun updateDebitCards(summary: LinkAccountSummary) {

        if (!bankTransferSupported && debitCardSupported) {
            updateSummary(summary)
        }

        if (debitCardSupported) {
            // The adapter is attached on each update rather than in onCreateView, because
            // onDestroyView nulls it.
            binding.actionListView.adapter = debitCardAdapter
            debitCardAdapter.items = summary.items
        }
    }

    internal fun updateSummary(summary: LinkAccountSummary) {
        // In every branch, firstCount drives the debit-card plurals and secondCount drives the
        // bank-account plurals. The text is empty when neither section is enabled.
        val text = when {
            bankTransferSupported && debitCardSupported -> {
                val banksStr =
                    resources.getQuantityString(PluralRes.debitCardCount, summary.firstCount, summary.firstCount)
                val cardsStr =
                    resources.getQuantityString(PluralRes.bankAccountCount, summary.secondCount, summary.secondCount)
                getString(StringRes.linkedCardsAndAccountsSummary, banksStr, cardsStr)
            }

            debitCardSupported -> {
                val cardsStr =
                    resources.getQuantityString(PluralRes.linkedItems, summary.firstCount)
                val cardsNumStr =
                    resources.getQuantityString(PluralRes.debitCardCount, summary.firstCount, summary.firstCount)
                getString(StringRes.linkedItemsSummary, cardsStr, cardsNumStr)
            }

            bankTransferSupported -> {
                val banksStr = resources.getQuantityString(PluralRes.linkedItems, summary.secondCount)
                val banksNumStr =
                    resources.getQuantityString(PluralRes.bankAccountCount, summary.secondCount, summary.secondCount)
                getString(StringRes.linkedItemsSummary, banksStr, banksNumStr)
            }

            else -> ""
        }

        binding.setSubtitleText(text)

        // The subtitle shows only when cards are supported and items is non-empty. The footer
        // shows only when banks are supported and extraItems is non-empty. An empty list hides its
        // line.
        binding.setSubtitleVisibleState(debitCardSupported && summary.items.isNotEmpty())
        binding.setFooterVisibleState(bankTransferSupported && summary.extraItems.isNotEmpty())

        // This reads back the binding flag set just above, so the header text is written only when
        // its line is shown. The comparison with true covers a flag that the binding reports as
        // null.
        if (binding.subtitleVisibleState == true) {
            binding.footerTextView.text =
                resources.getQuantityString(PluralRes.debitCardsHeader, summary.firstCount)
        }

        if (binding.footerVisibleState == true) {
            binding.titleTextView.text =
                resources.getQuantityString(PluralRes.bankAccountsHeader, summary.secondCount)
        }
    }

    internal fun handleAddClick(card: AccountCardUIModel) {
        // Only the two add tiles react. Taps on any other item type do nothing.
        when (card.type) {
            ItemType.AddLinkedAccount -> {
                viewModel.trackEvent(LinkAccountReportingEvent().apply { add = "link_ACH_bank" })
                // The ACH flow runs only if the eligibility check accepts
                // FundAccountViaExternalBankAccount. The tracking event above is sent either way.
                checkFeatureEligible(
                    libraryFeatureName = FeatureKey.FundAccountViaExternalBankAccount,
                    featureAllowed = CheckAchEligibility(this)
                )
            }

            ItemType.AddDebitCard -> {
                viewModel.trackEvent(LinkAccountReportingEvent().apply { add = "link_IFT_card" })
                checkFeatureEligible(
                    libraryFeatureName = FeatureKey.FundAccountViaExternalDebitCard,
                    featureAllowed = NavigateToPrimaryDestination(this)
                )
                // track debit card add tap event
                AnalyticsEvent.DebitCardDeposit_Action_AddDebitCardTap.report()
            }

            else -> {}
        }
    }

    internal fun showRemoveWarning(card: AccountCardUIModel) {
        val actionType = card.type
        when (actionType) {
            ItemType.LinkedAccount, ItemType.LinkedDebitCard -> {
                val onConfirm = LinkedAccountActionHandler(card, this)

                // Determine title & message using card type
                val title = if (actionType == ItemType.LinkedAccount) {
                    getString(StringRes.removeLinkedAccountTitle)
                } else {
                    null
                } ?: getString(StringRes.removeDebitCardTitle)


                val actionStr = if (actionType == ItemType.LinkedAccount) {
                    getString(StringRes.removeLinkedAccountMessage)
                } else {
                    null
                } ?: getString(StringRes.removeDebitCardMessage)

                // The removal only happens through the positive button, which invokes the handler
                // built from the card. Cancelling just closes the warning.
                showModal(
                    title = title,
                    message = actionStr,
                    icon = ModalIcon.WARNING,
                    negativeButtonText = getString(StringRes.cancelButton),
                    positiveButtonCallback = { onConfirm() }
                )
            }

            else -> {}
        }
    }

    /**
     * On success the modal uses the alternate style with an empty description. On failure it uses
     * the error style with the failure description and the failure button text.
     */
    internal fun showDeleteCardResult(success: Boolean) {
        val message: String =
            if (success) getString(StringRes.deleteCardSuccessTitle) else getString(StringRes.deleteCardFailedTitle)

        val desc: String =
            if (success) "" else getString(StringRes.deleteCardFailedDescription)

        requireActivity().showModalResult(
            style = if (success) ModalStyle.ALTERNATE else ModalStyle.ERROR,
            title = message,
            message = desc,
            buttonText = if (success) getString(StringRes.resultSuccessButton) else getString(StringRes.resultFailedButton),
            // After a successful card delete, the card list reloads once the modal completes and
            // the deletion is posted (PlaidCardEvent.DELETE_DEBIT_CARD_SUCCESS). A failure does neither.
            primaryCallback = DeleteDebitCardSuccessAction(success, this)
        )
    }

    internal fun showDeleteAccountResult(success: Boolean, error: UiState.ErrorState?) {
        val message: String = if (success) {
            getString(StringRes.deleteAccountSuccessTitle)
        } else {
            getString(
                StringRes.deleteAccountFailedTitle
            )
        }

        val description = if (success) {
            ""
        } else {
            // If an error state is present, the description is formatted with AppConfig.baseUrl. A
            // null error falls back to the generic failure text.
            error?.let { errorState -> getString(StringRes.deleteAccountErrorDescription, AppConfig.baseUrl) }
                ?: getString(StringRes.deleteAccountFailedDescription)
        }

        requireActivity().showModalResult(
            style = if (success) ModalStyle.ALTERNATE else ModalStyle.ERROR,
            title = message,
            message = description,
            buttonText = if (success) getString(StringRes.resultSuccessButton) else getString(StringRes.resultFailedButton)
        ) {
            // A failed delete only closes the modal. A successful one reloads the bank list and
            // then notifies other listeners.
            if (success) {
                loadBankAccounts()
                // This fragment's own PlaidCardEvent observer has no branch for
                // PLAID_DELETE_SUCCESS, so posting it does not trigger a second reload here.
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                    .postEvent(PlaidCardEvent::class.java.name, PlaidCardEvent.PLAID_DELETE_SUCCESS, 0L)
            }
        }
    }

    /**
     * Every error state shows the same default dialog, and the details in errorState are not used.
     */
    public override fun showError(errorState: UiState.Error) {
        showGenericErrorDialogDefault()
    }
}
