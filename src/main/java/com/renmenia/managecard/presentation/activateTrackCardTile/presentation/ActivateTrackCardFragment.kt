/*
 * Shows a tile of physical cards that can be tracked, activated or reported as not received, with
 * a progress view until they load. Each resume asks the view model for cards, and the result comes
 * back through the observer registered in onViewCreated. handleCards stores the cards and renders
 * at once, or waits for a FC_FINISH dashboard event when SCC feature-control data is not ready
 * yet. Rendering filters the cards by feature visibility, sets their maintenance flag, picks a
 * title and binds an adapter whose callbacks run eligibility checks keyed by an account
 * identifier.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.paymentinstrument.AccountType
import com.renmenia.commonapi.domain.model.paymentinstrument.Card
import com.renmenia.commonapi.domain.model.paymentinstrument.CardShippingStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.presentation.BaseFragmentObserverAdapter
import com.renmenia.commonui.presentation.ScreenContract
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.DashboardEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.managecard.databinding.ListProgressBinding
import com.renmenia.managecard.presentation.activateTrackCardTile.logic.ActivateTrackCardViewModel
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under this path so the tile can be created by path lookup.
 */
@Route(path = "/activateTrackCard/ActivateTrackCardFragment")
class ActivateTrackCardFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()

    internal val viewModel: ActivateTrackCardViewModel by viewModel()

    private lateinit var binding: ListProgressBinding

    /**
     * Last list passed to handleCards; renderCards reads it, so it must be set before rendering.
     */
    private var cards: List<Card> = emptyList()

    /**
     * Keeps the event-bus subscription to one per fragment instance, even though handleCards can
     * run again after every resume-triggered reload.
     */
    private var isFcFinishObserved = false

    /**
     * Main-looper handler, so the timeout runnable touches views on the UI thread.
     */
    private val loadTimeoutHandler = Handler(Looper.getMainLooper())

    private val loadTimeoutRunnable = Runnable { onLoadTimeout() }

    /**
     * Position of this tile, sent with each analytics event; it falls back to DEFAULT_INDEX when
     * the fragment has no arguments.
     */
    private val tilePosition by lazy { arguments?.getInt("tile_position") ?: DEFAULT_INDEX }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a lateinit field, so progress and render calls are only valid
        // after this has run.
        return ListProgressBinding.inflate(inflater, container).also {
            binding = it
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so cards and feature flags are refreshed after returning from
        // an activation or address flow.
        loadCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setModel(themeModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Observation is tied to the view lifecycle, so no results are delivered after
        // onDestroyView.
        viewModel.cards.observe(
            viewLifecycleOwner,
            BaseFragmentObserverAdapter(ActivateTrackCardStateObserver(this))
        )
    }

    override fun onPrerequisitesFlowFinished(success: Boolean, feature: FeatureKey) {
        when {
            // Only a successful address update closes the enclosing screen, and only if the parent
            // implements ScreenContract; any other feature or a failure is ignored.
            success && feature == FeatureKey.UpdateAddress -> (parentFragment as? ScreenContract)?.dismiss()
        }
    }

    override fun showProgress() {
        binding.progressView.isVisible = true
    }

    override fun hideProgress() {
        // Sets the progress view to GONE rather than INVISIBLE, so it no longer takes up layout
        // space.
        binding.progressView.isGone = true
    }

    fun loadCards() {
        // Runs the use case through the view model and publishes its outcome into viewModel.cards
        // for the observer.
        viewModel.launchWithLiveData(
            { viewModel.getCardsUseCase() },
            viewModel.cards
        )
    }

    fun renderCards() {
        // Progress is hidden before the list is built, so even an empty result clears the spinner.
        hideProgress()

        val adapter = ActivateTrackCardAdapter(
            theme = themeModel,
            cardNotReceivedListener = { card ->
                when (card.cardType) {
                    // SCC cards are checked against the first SCC account in the secured-card
                    // cache; with no cached account the identifier is empty.
                    AccountType.SCC -> {
                        val accountIdentifier =
                            SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()
                        viewModel.reportTileEvent("Card Not Received SCC", tilePosition)
                        checkEligibility(
                            FeatureKey.ReportCardNotReceived,
                            aId = accountIdentifier,
                            featureAllowed = CardNotReceivedSccAction
                        )
                    }

                    else -> {
                        // This branch has no local identifier, so the fragment's own
                        // accountIdentifier is used.
                        viewModel.reportTileEvent("Card Not Received Debit", tilePosition)
                        checkFeatureEligible(
                            FeatureKey.ReportCardNotReceived,
                            CardNotReceivedAction,
                            aId = accountIdentifier
                        )
                    }
                }
            },
            activateCardListener = { card ->
                val accountIdentifier = when {
                    // Each listener resolves the identifier the same way: the first cached SCC
                    // account for SCC cards, the fragment account otherwise. The visibility checks
                    // must use the same identifier as the click checks.
                    card.cardType == AccountType.SCC -> {
                        viewModel.reportTileEvent("Tile 1 Activate Card SCC", tilePosition)
                        SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                    }
                    else -> {
                        viewModel.reportTileEvent("Tile 1 Activate Card Debit", tilePosition)
                        this.accountIdentifier
                    }
                }
                checkFeatureEligible(
                    FeatureKey.ActivatePhysicalCard,
                    featureAllowed = CardDetailsAction(card, this),
                    aId = accountIdentifier
                )
            },
            updateAddressListener = { card ->
                val pan = when {
                    card.cardType == AccountType.SCC -> SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                    else -> accountIdentifier
                }
                checkEligibility(FeatureKey.UpdateAddress, aId = pan, featureAllowed = CardActivationMatchCheck(pan))
            },
            isCardNotReceivedVisible = { card ->
                val pan = when {
                    card.cardType == AccountType.SCC -> SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                    else -> accountIdentifier
                }
                isFeatureEnabled(FeatureKey.ReportCardNotReceived, aId = pan)
            },
            isActivateCardVisible = { card ->
                val pan = when {
                    card.cardType == AccountType.SCC -> SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                    else -> accountIdentifier
                }
                isFeatureEnabled(FeatureKey.ActivatePhysicalCard, pan, true)
            },
        )

        // SCC cards need two flags: SecuredCreditCard on the main account and TrackCardDelivery on
        // the SCC account.
        val hasSCCFeature = featureRepository.isFeatureVisible(accountIdentifier, FeatureKey.SecuredCreditCard)
        val sccPan = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
        val showTrackSCCCard = featureRepository.isFeatureVisible(sccPan, FeatureKey.TrackCardDelivery)
        val showTrackDebitCard = featureRepository.isFeatureVisible(accountIdentifier, FeatureKey.TrackCardDelivery)
        // Maintenance is worked out per account and copied onto each kept card below.
        val sccMaintenance = isFeatureRestricted(sccPan, FeatureKey.TrackCardDelivery)
        val debitMaintenance = isFeatureRestricted(accountIdentifier, FeatureKey.TrackCardDelivery)
        // The filter also sets isMaintenance on the Card objects, so the change is visible through
        // cards as well. Only SCC and DDA cards can pass; every other type is dropped.
        val finalList = cards
            .filter { card ->
                when {
                    card.cardType == AccountType.SCC && showTrackSCCCard && hasSCCFeature -> {
                        card.isMaintenance = sccMaintenance
                        true
                    }
                    card.cardType == AccountType.DDA && showTrackDebitCard -> {
                        card.isMaintenance = debitMaintenance
                        true
                    }
                    else -> false
                }
            }
        adapter.submitList(finalList)

        // With nothing to show, the whole container is hidden instead of showing an empty titled
        // list.
        if (finalList.isEmpty()) {
            binding.container.isGone = true
        } else {
            binding.container.isVisible = true
            binding.titleView.isVisible = true
            binding.titleView.text = when {
                // Mail-status titles take priority. For example, two cards that both have a mail
                // status reason and are both delivered get title_mail_status_cards, not a
                // delivered title.
                finalList.all { it.isMailStatusReasonAvailable == true } -> {
                    val mailStatusReasonAvailableCount = finalList.filter { it.isMailStatusReasonAvailable == true }.size
                    if (mailStatusReasonAvailableCount > 1) {
                        getString(StringRes.title_mail_status_cards)
                    } else {
                        getString(StringRes.title_mail_status_card)
                    }
                }
                // Applies only when every shown card is delivered; three delivered cards give
                // deliveredCount 3 and title_cards_delivered.
                finalList.all { it.deliveryStatus == CardShippingStatus.Delivered } -> {
                    val deliveredCount = finalList.filter { it.deliveryStatus == CardShippingStatus.Delivered }.size
                    when {
                        deliveredCount > 1 -> getString(StringRes.title_cards_delivered)
                        deliveredCount == 1 -> getString(StringRes.title_card_delivered)
                        finalList.size > 1 -> getString(StringRes.title_track_cards)
                        else -> getString(StringRes.title_track_card)
                    }
                }
                else -> {
                    // Mixed or in-transit lists fall back to the track title, plural when more
                    // than one card is shown.
                    if (finalList.size > 1) {
                        getString(StringRes.title_track_cards)
                    } else {
                        getString(StringRes.title_track_card)
                    }
                }
            }
        }
        // A new adapter is attached on each render, so the callbacks always read the current
        // feature state.
        binding.recyclerView.adapter = adapter
    }

    fun handleCards(newCards: List<Card>) {
        this.cards = newCards
        val hasSCCFeature = featureRepository.isFeatureVisible(accountIdentifier, FeatureKey.SecuredCreditCard)
        // An SCC card only counts when the main account has the SecuredCreditCard feature.
        val hasSCC = newCards.any { it.cardType == AccountType.SCC && hasSCCFeature }

        // Because && binds tighter than ||, this renders immediately when there is no SCC card, or
        // when the cache has a non-empty SCC account identifier and that account already has a
        // feature-control map.
        if (!hasSCC || SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty() != "" && featureRepository.getFeatureControlMap(SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()) != null) {
            renderCards()
            return
        }

        // Render once a FC_FINISH dashboard event arrives; hide the progress after 15 seconds.
        val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Only a FC_FINISH event triggers rendering, and events are handled on the main dispatcher
        // while the fragment is at least STARTED.
        if (!isFcFinishObserved) eventBusCore.observeEvent(
            this,
            DashboardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main,
        ) { event: DashboardEvent ->
            when (event) {
                DashboardEvent.FC_FINISH -> {
                    renderCards()
                }
                else -> Unit
            }
        }
        isFcFinishObserved = true
        // The timeout only hides the progress; it does not render, so cards appear only if
        // FC_FINISH arrives.
        loadTimeoutHandler.postDelayed(loadTimeoutRunnable, 15000L)
    }

    override fun onDestroyView() {
        // Drops a pending timeout so hideProgress is not run against a destroyed view.
        loadTimeoutHandler.removeCallbacks(loadTimeoutRunnable)
        super.onDestroyView()
    }

    private fun onLoadTimeout() {
        hideProgress()
    }

    companion object {
        /**
         * Used when no tile_position argument is supplied.
         */
        const val DEFAULT_INDEX = 0
    }
}
