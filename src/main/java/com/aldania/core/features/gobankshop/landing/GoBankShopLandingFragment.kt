/*
 * Shows the shop landing screen as a single-column card list with a help menu. onCreateView
 * inflates the binding. onViewCreated then builds a new LandingViewModel, subscribes three
 * observers, attaches an empty adapter and turns on the options menu. Each onResume starts a load
 * through the view model's launcher and tracks a page view, so the view model must already exist
 * by then. The help item navigates to the FAQ screen.
 */
package com.aldania.core.features.gobankshop.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.ShopConnection
import shoplanding.FaqNavArguments
import shoplanding.ItemSpacingDecoration
import shoplanding.LandingClickListener
import shoplanding.LandingLoadAction
import shoplanding.LandingObserver
import shoplanding.ShopLandingAdapter
import bindings.FragmentGoBankShopLandingBinding

class GoBankShopLandingFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Assigned in onViewCreated, so onResume can use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LandingViewModel

    lateinit var binding: FragmentGoBankShopLandingBinding
    lateinit var adapter: ShopLandingAdapter
    var source: String = "unknown"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstanceState: Bundle?): View {
        binding = FragmentGoBankShopLandingBinding.inflate(inflater, container, false)
        // Lets data-binding expressions follow LiveData only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Appears only because onViewCreated calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_help, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle item selection
        return when (item.itemId) {
            R.id.action_help -> {
                val title = getString(R.string.support_gobank_shop_faq_title)
                // Passes the localized FAQ title; the remaining arguments are fixed at false and
                // null.
                NavHostFragment.findNavController(this).navigate(FaqNavArguments(title, false, false, null, null, null))
                // Returning true marks the tap as handled, so the superclass never sees it.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the FAQ screen loads the landing data again.
        viewModel.launcher.launch(LandingLoadAction(viewModel, null))
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.ShopPage))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = LandingViewModel(
            ShopConnection(),
            requireContext(),
        )
        // Each LiveData gets its own LandingObserver with a distinct index (0, 1, 2); tying them
        // to viewLifecycleOwner removes them when the view is destroyed.
        viewModel.screenState.observe(viewLifecycleOwner, LandingObserver(this, 0))
        viewModel.visible.observe(viewLifecycleOwner, LandingObserver(this, 1))
        viewModel.showNoCardsError.observe(viewLifecycleOwner, LandingObserver(this, 2))

        adapter = ShopLandingAdapter(mutableListOf())
        adapter.listener = LandingClickListener(this)
        binding.cardsRecyclerView.adapter = adapter
        binding.cardsRecyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        // A fresh binding is inflated per view, so this decoration is added to a new RecyclerView
        // each time and never stacks.
        binding.cardsRecyclerView.addItemDecoration(ItemSpacingDecoration())

        setHasOptionsMenu(true)
    }
}
