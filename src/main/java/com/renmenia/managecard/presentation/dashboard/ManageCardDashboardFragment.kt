/*
 * Shows the manage-card screen for one selected card, which it reads from the navigation arguments
 * into the view model. From that card it builds the static card image or the flippable virtual
 * card, the lock control, a filtered menu of card actions and, when allowed, an embedded wallet
 * fragment. Observers registered in onViewCreated receive virtual card state, card selection
 * results and contact-us results. Fragment results for PIN setup and account closing feed back in,
 * rebuilding the menu or fetching account status. An event bus subscription refreshes primary card
 * info whenever an ACTIVATE_CARD event arrives while the fragment is at least started.
 */
package com.renmenia.managecard.presentation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.renmenia.commonapi.domain.model.paymentinstrument.CardType
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonui.ext.getCardTypeNameRes
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.EWalletRoute
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.databinding.ManageCardScreenBaseBinding
import com.renmenia.managecard.domain.model.CardAccountType
import com.renmenia.managecard.domain.model.ManageCardItem
import com.renmenia.managecard.domain.model.VirtualCardInfo
import com.renmenia.managecard.event.ManageCardEvent
import com.renmenia.managecard.logic.ManageCardMenuBuilder
import com.renmenia.managecard.presentation.views.CardItemView
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Nearly every action goes through checkEligibility with the selected card's accountIdentifier, so
 * features are gated per account rather than once for the whole screen.
 */
class ManageCardDashboardFragment : BaseFeatureEligibilityFragment() {

    internal val viewModel: ManageCardDashboardViewModel by viewModel()
    internal val theme: ThemeModel by inject()
    /**
     * Kept in a field so the same listener instance is registered each time the view is recreated;
     * it only forwards to onSetPinResult.
     */
    private val setPinResultListener =
        FragmentResultListener { requestKey, bundle ->
            onSetPinResult(requestKey, bundle)
        }

    /**
     * Assigned in onCreateView; onStop and the result handlers read it, so they assume the view
     * has been created.
     */
    internal lateinit var binding: ManageCardScreenBaseBinding

    /**
     * Holds the menu items last shown by populateCardItems; onPrerequisitesFlowFinished reads it,
     * and reading a lateinit before that first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemList: ArrayList<ManageCardItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bus comes from the shared FlowStoreOwner provider rather than this fragment's own
        // ViewModel store, so events posted from other screens reach this subscription.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Events are delivered on the main dispatcher and only while the fragment is at least
        // STARTED; every UiUpdateEvent other than ACTIVATE_CARD is ignored.
        eventBus.observeEvent(
            this,
            UiUpdateEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main,
        ) { manageCardEvent: UiUpdateEvent ->
            if (manageCardEvent == UiUpdateEvent.ACTIVATE_CARD)
                viewModel.refreshPrimaryCardInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ManageCardScreenBaseBinding.inflate(inflater, container)
        // requireArguments throws if the fragment has no arguments; the card stored here is what
        // every later method reads through viewModel.selectedCard, so this must run before them.
        val safeArgs = ManageCardDashboardFragmentArgs.fromBundle(requireArguments())
        viewModel.selectedCard = safeArgs.selectedCard
        return binding.root
    }

    override fun onResume() {
        // Runs on every return to the screen, so PIN or activation changes made elsewhere are
        // picked up, and the wallet fragment is added once a PIN exists.
        viewModel.refreshPrimaryCardInfo()
        showWalletFragment()
        super.onResume()
        viewModel.trackPageView("ManageCard")
        // Example: a DEBIT card reports PaymentMethodType.DDA.type as accountType, an SCC card
        // reports PaymentMethodType.SCC.type, and any other type reports the name of UNKNOWN_TYPE.
        viewModel.trackEvent(ManageCardEvent().apply {
            when (viewModel.selectedCard.cardType) {
                AccountType.DEBIT -> accountType = PaymentMethodType.DDA.type
                AccountType.SCC -> accountType = PaymentMethodType.SCC.type
                else -> accountType = AccountType.UNKNOWN_TYPE.name
            }
        })
    }

    override fun onStop() {
        // If the switch is checked when the screen stops, a click is queued until the lifecycle is
        // next resumed, so the switch is toggled back when the user returns rather than while the
        // screen is hidden.
        if (binding.switchItem.checked) {
            lifecycleScope.launchWhenResumed { binding.switchItem.clickSwitch() }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the listener goes away with the view and is set again on
        // each view creation; the key must match the one tested in onSetPinResult.
        parentFragmentManager.setFragmentResultListener(
            "intent_key_set_pin",
            viewLifecycleOwner,
            setPinResultListener,
        )
        registerCloseAccountListener()
        // Results of loadCardStatus arrive through virtualCardStateLive, so this observer must be
        // in place before setUpCardLockView triggers the first load below.
        viewModel.virtualCardStateLive.observe(viewLifecycleOwner, ManageCardStateCallback(this))
        viewModel.selectCardResultLive.observe(viewLifecycleOwner, StateRenderer(this))
        viewModel.contactUsResultLive.observe(
            viewLifecycleOwner,
            ManageCardStateObserver(this),
        )
        binding.setModel(theme)
        // The cast requires faqs to be a MutableLiveData at runtime; anything else throws
        // ClassCastException here.
        viewModel.launchTransformed(
            { LoadContactUsDataCoroutine(viewModel)() },
            viewModel.faqs as MutableLiveData,
            transform = IdentityFunction,
        )
        setUpToolbar()
        // Also builds the card view and the menu, and may start loading virtual card status.
        setUpCardLockView()
    }

    /**
     * Every error state, whatever its content, leads to the same generic dialog.
     */
    public override fun showError(errorState: UiState.Error) {
        showGenericErrorDialogDefault()
    }

    /**
     * True only when the primary card is a VIRTUAL instrument and the VirtualCard feature is
     * enabled; otherwise setUpCardView shows the static card image instead.
     */
    private fun isVirtualCardEnabled(): Boolean =
        viewModel.selectedCard.primaryCard.instrumentType == CardType.VIRTUAL &&
            isFeatureEnabled(FeatureKey.VirtualCard)

    internal fun isPinSet() = viewModel.selectedCard.primaryCard.isPinSet

    /**
     * The change-PIN flow opens only after the ChangePIN eligibility check for this account
     * passes.
     */
    internal fun requestChangePin() {
        checkEligibility(
            libraryFeatureName = FeatureKey.ChangePIN,
            aId = viewModel.selectedCard.accountIdentifier,
            featureAllowed = OpenChangePinSetupAction(this),
        )
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Example: with the switch checked and status "Activated", lowercasing with Locale.ROOT gives
     * "activated", so the card is bound as activated and flipped if its front is showing; with the
     * switch unchecked it is bound as not activated and never flipped.
     */
    internal fun updateCardView(cardModel: VirtualCardInfo) {
        hideProgress()
        val isLocked = binding.switchItem.checked
        val isActivated =
            if (isLocked) {
                viewModel.selectedCard.primaryCard.status.lowercase(Locale.ROOT) == "activated"
            } else {
                false
            }
        binding.virtualCard.bindData(cardModel, isActivated)
        if (isActivated && binding.virtualCard.frontShown) {
            binding.virtualCard.flipCard()
        }
    }

    /**
     * Any other request key is ignored, and the bundle is never read.
     */
    private fun onCloseAccountResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "request_key_for_close_account" -> {
                fetchAccountStatus()
            }
        }
    }

    /**
     * Acts only the first time a PIN is reported; if the card already has a PIN, the result
     * changes nothing.
     */
    private fun onSetPinResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "intent_key_set_pin" -> {
                if (!isPinSet()) {
                    // Set locally before rebuilding the menu so populateCardItems and later
                    // isPinSet checks see the card as having a PIN without a reload.
                    viewModel.selectedCard.primaryCard.isPinSet = true
                    populateCardItems()
                    if (isVirtualCardEnabled()) {
                        // getBoolean returns false when the key is absent, which leads to the
                        // loadCardStatus branch.
                        val shouldShowInfo = bundle.getBoolean("intent_key_show_card_info")
                        if (shouldShowInfo) {
                            // A switch with zero measured width or height has not been laid out
                            // yet, so the click is made at once only when both are positive.
                            binding.switchItem.let { manageCardSwitchItemView ->
                                if (manageCardSwitchItemView.measuredHeight > 0 && manageCardSwitchItemView.measuredWidth > 0) {
                                    binding.switchItem.clickSwitch()
                                } else {
                                    // Wait until the switch has been laid out before toggling it
                                    manageCardSwitchItemView.viewTreeObserver.addOnGlobalLayoutListener(
                                        object : ViewTreeObserver.OnGlobalLayoutListener {
                                            override fun onGlobalLayout() {
                                                if (manageCardSwitchItemView.measuredHeight > 0 && manageCardSwitchItemView.measuredWidth > 0) {
                                                    // Removing the listener before clicking keeps the
                                                    // switch from toggling again on later layout passes,
                                                    // since global layout fires repeatedly.
                                                    manageCardSwitchItemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                                    binding.switchItem.clickSwitch()
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        } else {
                            // Without a request to reveal card info, status is loaded without
                            // forcing a refresh.
                            loadCardStatus(false)
                        }
                    }
                }
            }
        }
    }

    private fun registerCloseAccountListener() {
        parentFragmentManager.setFragmentResultListener("request_key_for_close_account", viewLifecycleOwner) { requestKey, bundle -> onCloseAccountResult(requestKey, bundle) }
    }

    /**
     * Called from both onResume and setUpCardLockView, and adds the wallet only when
     * MobileWalletExternal is enabled for this account and a PIN is set.
     */
    private fun showWalletFragment() {
        if (isFeatureEnabled(
                FeatureKey.MobileWalletExternal,
                viewModel.selectedCard.accountIdentifier,
                false,
            ) &&
            isPinSet()
        ) {
            // The tag lookup stops repeated calls from stacking duplicate wallet fragments in the
            // container.
            if (childFragmentManager.findFragmentByTag("WALLET_FRAGMENT_TAG") == null) {
                val path = EWalletRoute(viewModel.selectedCard.accountIdentifier, viewModel.selectedCard.last4Pan ?: "")
                val postcard: Postcard = ArouterNavigator.buildPostcard(path)
                // If navigation returns anything other than a Fragment, the safe cast yields null
                // and nothing is added.
                val fragment = ArouterNavigator.navigate(null, postcard) as? Fragment
                if (fragment != null) {
                    childFragmentManager.commit {
                        replace(
                            ViewIds.walletFragmentContainer,
                            fragment,
                            "WALLET_FRAGMENT_TAG",
                        )
                    }
                }
            }
        }
    }

    private fun populateCardItems() {
        with(binding.leftPanel) {
            // Clearing first lets this run again after PIN setup without duplicating item views.
            removeAllViews()

            val menuBuilder = ManageCardMenuBuilder(this@ManageCardDashboardFragment, viewModel.selectedCard, featureRepository)

            // Any account type other than SCC or DEBIT throws here, so the screen supports only
            // those two.
            val type = when (viewModel.selectedCard.cardType) {
                AccountType.SCC -> CardAccountType.SCC
                AccountType.DEBIT -> CardAccountType.DEBIT
                else -> throw IllegalArgumentException("Not supported type")
            }

            // Example: for a DEBIT card, items typed BOTH or DEBIT stay if their feature is
            // visible, and SCC-only items are dropped; the cast depends on the standard library's
            // filter returning an ArrayList.
            itemList = menuBuilder.menuItems.filter {
                ((it.type == CardAccountType.BOTH) || (it.type == type)) && menuBuilder.isFeatureVisible(it.featureName)
            } as ArrayList<ManageCardItem>

            if (itemList.isNotEmpty()) {
                itemList.map { manageCardItem ->
                    CardItemView(requireContext(), null, 0).apply {
                        // The click supplies a feature key, which is checked for this account
                        // before the item's own callback runs.
                        onItemClick = {
                            checkEligibility(
                                libraryFeatureName = it,
                                aId = viewModel.selectedCard.accountIdentifier,
                                featureAllowed = ModelCallbackInvoker(manageCardItem),
                            )
                        }
                        item = manageCardItem
                    }
                }.forEach { view ->
                    this.addView(view)
                }
            } else {
                // With no eligible items, the whole panel is hidden.
                with(this) {
                    visibility = View.GONE
                }
            }
        }
    }

    internal fun loadCardStatus(showLoader: Boolean) {
        // showLoader is passed as forceRefresh, so asking for the loader also forces fresh data;
        // the card's cardIdentifier is sent as last4Pan.
        viewModel.launchWithLiveData(
            { LoadVirtualCardCoroutine(
                viewModel = viewModel,
                accountIdentifier = viewModel.selectedCard.accountIdentifier,
                last4Pan = viewModel.selectedCard.primaryCard.cardIdentifier,
                forceRefresh = showLoader,
            )() },
            viewModel.virtualCardStateLive,
        )
    }

    override fun onPrerequisitesFlowFinished(prerequisitesMet: Boolean, libraryFeatureName: FeatureKey) {
        super.onPrerequisitesFlowFinished(prerequisitesMet, libraryFeatureName)
        // Matches menu items by the feature key whose prerequisites flow just finished.
        val filteredMenuItems = itemList.filter { manageCardItem -> libraryFeatureName == manageCardItem.featureName }

        if (prerequisitesMet && filteredMenuItems.isNotEmpty()) {
            val menuItem = filteredMenuItems.first()
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
    }

    /**
     * Builds the card view first, then the menu, then configures the lock view, and checks the
     * wallet fragment last.
     */
    internal fun setUpCardLockView() {
        setUpCardView()
        populateCardItems()
        binding.lockView.apply {
            fragment = this@ManageCardDashboardFragment
            visibility =
                if (featureRepository.isFeatureVisible(
                        viewModel.selectedCard.accountIdentifier,
                        FeatureKey.LockCard,
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            locked = viewModel.selectedCard.primaryCard.isCardLocked
            updateCardClick = ToggleCardLockHandler(this@ManageCardDashboardFragment)
            onItemClick = LockCardEligibilityCallback(this@ManageCardDashboardFragment, this@apply)
            // SCC cards get SCC texts: the same string serves as both the description and its
            // alternate, while the title and alternate title differ.
            if (viewModel.selectedCard.isSCC) {
                description = getString(StringRes.sccDescription)
                descriptionAlt = getString(StringRes.sccDescription)
                title = getString(StringRes.sccTitle)
                titleAlt = getString(StringRes.sccTitleAlt)
                isSCC = true
                updateDescription()
                updateTitle()
            }
        }
        showWalletFragment()
    }

    internal fun setUpCardView() {
        val virtualCardEnabled = isVirtualCardEnabled()
        // The expanded layout is used exactly when the virtual card is enabled.
        binding.setExpanded(virtualCardEnabled)
        if (virtualCardEnabled) {
            binding.virtualCard.apply {
                getCardFrontImageView().loadImageWithPlaceholder(viewModel.selectedCard.primaryCard.frontCardURL, viewModel.selectedCard.cardType.getCardTypeNameRes(), ".png")
                getBackCardImageView().loadImageWithPlaceholder(
                    viewModel.selectedCard.primaryCard.backCardURL,
                    when (viewModel.selectedCard.cardType) {
                        AccountType.DEBIT -> ResourceIds.cardBackPlaceholder
                        AccountType.SCC -> ResourceIds.cardBackPlaceholder
                        else -> throw Exception("Unhandled card type")
                    },
                    ".png",
                )
                onCardFlipEligibilityCheck = VirtualCardEligibilityReference(this@ManageCardDashboardFragment)
                onFailedEligibilityCheck = RetryDashboardLoadAction(this@ManageCardDashboardFragment)
                onCopyNumber = CopyToClipboardAction(this@ManageCardDashboardFragment)
            }
            binding.switchItem.apply {
                onSwitchClick = VirtualCardLockToggleHandler(this@ManageCardDashboardFragment)
                onSwitchClickEligibilityCheck = CheckVirtualCardEligibilityReference(this@ManageCardDashboardFragment)
                onFailedEligibilityCheck = RefreshDashboardAction(this@ManageCardDashboardFragment)
            }
            // The switch's checked state decides whether the load is forced; without a PIN nothing
            // is loaded, so the progress indicator is cleared at once.
            if (isPinSet()) {
                loadCardStatus(binding.switchItem.checked)
            } else {
                hideProgress()
            }
        } else {
            if (viewModel.selectedCard.cardType == AccountType.SCC) {
                binding.cardImage.loadImageWithPlaceholder(GetPrimaryCardUseCase.currentAccountId, viewModel.selectedCard.cardType.getCardTypeNameRes(), ".png")
            } else {
                binding.cardImage.loadImageWithPlaceholder(viewModel.selectedCard.primaryCard.frontCardURL, viewModel.selectedCard.cardType.getCardTypeNameRes(), ".png")
            }
            // The static image needs no status load, so progress is cleared right after the image
            // request.
            hideProgress()
        }
    }

    /** The card is blocked by the bank (reported lost or stolen): its lock is not the customer's to lift. */
    internal val cardLockStatus: Boolean
        get() = viewModel.selectedCard.primaryCard.status.equals("blocked", ignoreCase = true)

    /** Whether the virtual card's private data may be shown: the VirtualCard feature for the card's account, with a PIN set. */
    internal fun checkVirtualCardActionsEligibility(): Boolean =
        checkEligibility(FeatureKey.VirtualCard, aId = viewModel.selectedCard.accountIdentifier) && isPinSet()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
