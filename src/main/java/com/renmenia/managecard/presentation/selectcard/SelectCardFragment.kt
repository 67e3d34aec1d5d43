/*
 * Lists the user's cards in two lists and routes a chosen card either to the card replacement or
 * tracking flow, or back to the dashboard. After the view is created it binds the theme and
 * toolbar, attaches both adapters, observes the view model's state and loads cards with the
 * secured credit flag. Where a selection goes depends on the destination argument, which is read
 * once from the fragment arguments.
 */
package com.renmenia.managecard.presentation.selectcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.router.SelectCardRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.databinding.SelectCardLayoutBinding
import com.renmenia.managecard.domain.model.CardReplacementModel
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.theme.model.ThemeModel

class SelectCardFragment : BaseFeatureEligibilityFragment() {

    internal lateinit var binding: SelectCardLayoutBinding

    /**
     * Both adapters are created on first access and kept for the fragment's lifetime; they differ
     * only in the click handler.
     */
    internal val cardAdapter: CardListAdapter by lazy {
        CardListAdapter(theme, onItemClick = NavigateToManageCardRefD(this))
    }
    internal val replacementAdapter: CardListAdapter by lazy {
        CardListAdapter(theme, onItemClick = NavigateToManageCardRefE(this))
    }
    /**
     * Null when the fragment has no arguments or the key is absent, and in that case selections go
     * to the dashboard.
     */
    internal val destination by lazy {
        arguments?.getString("destination_from_select_card")
    }

    private val theme: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ThemeProvider(this))

    /**
     * Resolved without locking, with this fragment as its store owner.
     */
    internal val viewModel: SelectCardViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SelectCardViewModelProvider(this, FragmentProvider(this))
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectCardLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so detaching them lets the destroyed RecyclerViews be
        // released.
        binding.topList.adapter = null
        binding.bottomList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setModel(theme)
        bindToolbar()
        binding.topList.adapter = cardAdapter
        binding.bottomList.adapter = replacementAdapter

        // Tied to the view lifecycle, so observation stops in onDestroyView and restarts with the
        // next view.
        viewModel.state.observe(viewLifecycleOwner, ChangeObserver(StateRenderer(this)))

        val isSccEnabled = featureRepository.isEnabled(accountIdentifier, FeatureKey.SecuredCreditCard)
        viewModel.loadManageCards(isSccEnabled)
    }

    internal fun navigateToCardReplacement(selectCardModel: SelectCardModel) {
        // The safe call skips this when the shared route bundle is null.
        SelectCardRoute.instance.bundle?.putString("destination_from_select_card", "")
        // Pops back to pop_up_to_destination inclusive, so that entry is removed as well.
        val navOption = NavOptions.Builder()
            .setPopUpTo(ViewIds.pop_up_to_destination, true)
            .build()
        // The flags are checked for the selected card's account, which may differ from the
        // fragment's own.
        val accountIdentifier = selectCardModel.accountIdentifier
        //if isEnabled(TrackCardDelivery)  && isDisabled(ReportLostStolen)
        val isTrackCardDeliveryEnabled = with(featureRepository) {
            isEnabled(accountIdentifier, FeatureKey.TrackCardDelivery) &&
            !isEnabled(accountIdentifier, FeatureKey.ReportLostStolen)
        }
        // For example, an SCC card with tracking on and lost-or-stolen off goes to tracking, while
        // a debit card always goes to replacement. Both routes pass LOST and the card.
        if (selectCardModel.isSCC && isTrackCardDeliveryEnabled) {
            findNavController().navigate(
                ViewIds.track_card_delivery_destination,
                bundleOf(
                    "cardReplacementModel" to CardReplacementModel.LOST,
                    "selectedCard" to selectCardModel
                ),
                navOption
            )
        } else {
            findNavController().navigate(
                ViewIds.card_replacement_destination,
                bundleOf(
                    "cardReplacementModel" to CardReplacementModel.LOST,
                    "selectedCard" to selectCardModel
                ),
                navOption
            )
        }
    }

    fun onCardSelected(
        selectCardModel: SelectCardModel,
        isAccountIdentifierChanged: Boolean
    ) {
        if (destination == "destination_card_replacement") {
            navigateToCardReplacement(selectCardModel)
        } else {
            // When the account changed, the Pop variant of the dashboard action is used.
            val action = if (isAccountIdentifierChanged) SelectCardFragmentDirections
                .actionSelectCardToManageCardDashboardPop(selectCardModel) else
                SelectCardFragmentDirections
                    .actionSelectCardToManageCardDashboard(selectCardModel)
            findNavController().navigate(action)
        }
    }

    private fun bindToolbar() = with(binding.toolbar) {
        setNavigationOnClickListener { AndroidUtils.popBackStackOrFinish(this@SelectCardFragment) }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
