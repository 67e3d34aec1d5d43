/*
 * Hosts one of two child tiles, a promo tile or an active tile, in a frame container and swaps
 * between them whenever the tile view model publishes account data. The Koin tiles module is
 * loaded in onCreate, before the lazily injected view model is first resolved, and unloaded in
 * onDestroy. Every resume posts UPDATE_TILES on the shared event bus. This fragment's own observer
 * answers that event by asking the view model for the account again, and the account observer then
 * calls showTileFragment.
 */
package com.renmenia.scc.presentation.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.UiState
import com.renmenia.core.router.DashboardEvent
import com.renmenia.featurecontrol.core.CureCatalog
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.FrameContainerBinding
import com.renmenia.scc.di.AppModules
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject

@Route(path = "/scc/SCCEmptyTileFragment")
class SCCEmptyTileFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: FrameContainerBinding
    private val tileViewModel by inject<SCCTileViewModel>()

    /**
     * Both child tiles are created once per host and reused on every swap, so showTileFragment
     * puts these same instances into the container each time rather than new ones.
     */
    private val activeTileFragment = SCCActiveTileFragment()
    private val promoTileFragment = SCCPromoTileFragment()

    fun onErrorState(errorState: UiState.ErrorState) {
        hideTile()
    }
    /**
     * When a cure is shown, this posts FC_FINISH to dashboard event listeners instead of changing
     * this fragment's views.
     */
    override fun onCureShown(cure: CureCatalog.UiMessage) {
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(DashboardEvent::class.java.name, DashboardEvent.FC_FINISH, 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getKoin().loadModules(listOf(AppModules.tilesModule))
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Events reach this handler only while the fragment is at least STARTED, and it runs on
        // the main dispatcher; any event other than UPDATE_TILES is ignored.
        eventBus.observeEvent(
            this,
            DashboardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main
        ) { event: DashboardEvent ->
            when (event) {
                DashboardEvent.UPDATE_TILES -> {
                    tileViewModel.getSCCAccount()
                }

                else -> {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrameContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        getKoin().unloadModules(listOf(AppModules.tilesModule))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(DashboardEvent::class.java.name, DashboardEvent.UPDATE_TILES, 0L)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Observe the appropriate live data in the view model.
        tileViewModel.accountLiveData.observe(viewLifecycleOwner, Observer {
            // The emitted value is not used; which tile is shown depends only on
            // SecuredCreditCardRepository.showPromoTile when the emission arrives.
            showTileFragment(this)
        })
        tileViewModel.getSCCAccount()
    }

    fun showTile() {
        binding.placeholderView.visibility = View.VISIBLE
    }

    fun hideTile() {
        binding.placeholderView.visibility = View.GONE
    }

    /** Shows the promo or the active tile again for the card list as it is now (SecuredCardCache). */
    internal fun reloadCard() = showTileFragment(this)

    companion object {

        fun showTileFragment(
            sccEmptyTileFragment: SCCEmptyTileFragment
        ) {
            val tag: String
            val fragment: BaseFeatureEligibilityFragment

            // A true flag selects the promo tile and false the active tile; each tag is the route
            // path of the chosen fragment.
            if (SecuredCreditCardRepository.showPromoTile) {
                tag = "/scc/SCCPromoTileFragment"
                fragment = sccEmptyTileFragment.promoTileFragment
            } else {
                tag = "/scc/SCCActiveTileFragment"
                fragment = sccEmptyTileFragment.activeTileFragment
            }

            // Replace removes whatever tile is in containerFrame. Commit only schedules the
            // transaction, so the isVisible check below sees the state before this swap. A tile
            // that was already on screen, such as the promo tile chosen again after a refresh,
            // gets onResume called directly so it reloads.
            sccEmptyTileFragment.childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.containerFrame,
                    fragment,
                    tag
                )
                commit()
            }
            if (fragment.isVisible) {
                fragment.onResume()
            }

            // hide the placeholder as we already show the promo or active tile fragment
            sccEmptyTileFragment.hideTile()
        }
    }
}
