/*
 * Builds the rewards dashboard screen: it inflates the data binding, takes the rewards and balance
 * view models from the activity scope, and routes their LiveData and the feature flags to small
 * handler objects. A two-column grid shows the rewards, and three vertical lists show product,
 * category and brand search results, chosen by tab buttons. Search UI state lives in `searchState`
 * and in ObservableFields the layout binds to. `setSearchMode` switches the header, keyboard,
 * panel and adapters between browsing and searching. `updateSearchResultVisibility` shows
 * empty-state views and records the result type in `report`. On each view creation the screen
 * either replays cached rewards after a short delay or starts a fresh load.
 */
package com.aldania.core.features.rewards

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import balance.BalanceViewModel

import branding.Affiliate

import android.graphics.Color

import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManager
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.appreview.AppReviewReportingEvent
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ToolbarAction
import com.aldania.core.MainActivity
import com.aldania.go2bank.R

import dashboard.BalanceHandler
import dashboard.CheckResultConfirmationHandler
import dashboard.CheckResultErrorHandler
import dashboard.DashboardClickListener
import dashboard.FeatureControlHandler
import dashboard.LoadRewardsTask
import dashboard.RefreshCompleteHandler
import dashboard.RefreshListener
import dashboard.ReviewRequestHandler
import dashboard.RewardsSearchReport
import dashboard.SearchResultClickHandler
import dashboard.SearchTextWatcher

import com.aldania.core.features.rewards.FragmentServerErrorBinding
import com.aldania.core.features.rewards.FragmentRewardsDashboardBinding

import featurecontrol.FeatureControlManager

import fg.FocusChangeAdapter as FocusListenerAdapter
import input.KeyListenerAdapter

import observers.FunctionObserver as LambdaObserver

import providers.ResourceProvider

import rewards.RewardsSessionHelper

import scroll.RewardListCustomScrollListener

import tasks.RestoreScrollStateTask
import tasks.ShowCachedRewardsTask

import java.util.ArrayList

class RewardsDashboardFragment : BaseFragment() {
    /**
     * Set in onCreateView, so any method here that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentRewardsDashboardBinding: FragmentRewardsDashboardBinding
    lateinit var serverErrorBinding: FragmentServerErrorBinding
    var reviewManager: ReviewManager? = null
    lateinit var reviewHelper: RewardsSessionHelper
    lateinit var appReviewEvent: AppReviewReportingEvent
    lateinit var featureControlManager: FeatureControlManager

    /**
     * Both view models come from the activity's ViewModelProvider, so they are shared with other
     * fragments of that activity and keep their data when this fragment's view is recreated.
     */
    lateinit var viewmodel: RewardsViewModel
    lateinit var balanceViewModel: BalanceViewModel
    lateinit var searchResultAdapter: SearchResultAdapter
    lateinit var searchResultCategoryAdapter: SearchResultCategoryAdapter
    lateinit var searchResultBrandAdapter: SearchResultBrandAdapter

    /**
     * When this is non-null and `hasLoadedOnce` is false as the view is created, the cached path
     * is taken instead of launching a new load.
     */
    var rewardsList: ArrayList<Any?>? = null
    lateinit var rewardsAdapter: RewardsAdapter
    lateinit var rewardsLayoutManager: GridLayoutManager
    /**
     * Replaced on every onViewCreated. The old instance's flags are read first so the header state
     * can be restored.
     */
    lateinit var rewardListCustomScrollListener: RewardListCustomScrollListener

    lateinit var viewRoot: View

    var initialLoad = true

    // 1: no search type, 2: products, 3: categories, 4: brands
    var searchState = 1

    /**
     * The layout gets this fragment through setFragment(this) and binds to these fields, so
     * setting one updates the views without touching the binding directly.
     */
    val searchQuery: ObservableField<String> = ObservableField("")
    val searchHint: ObservableField<String> = ObservableField("")
    val searchTypeField: ObservableField<Int> = ObservableField(1)
    val clearVisibility: ObservableField<Int> = ObservableField(View.GONE)
    val placeholder: ObservableField<String> = ObservableField("")
    val searchPanelVisibility: ObservableField<Int> = ObservableField(View.GONE)

    /**
     * Each call to showMatchedResultsReport or showNoResultsReport overwrites the same key, so
     * only the latest result type is kept.
     */
    val report = RewardsSearchReport(0)

    /**
     * Inflates both bindings without attaching them to the container and returns only the
     * dashboard root. The server-error binding is kept in a field but is not part of the returned
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        fragmentRewardsDashboardBinding = FragmentRewardsDashboardBinding.inflate(inflater, container, false)
        // The cast requires the fragment to be attached to a FragmentActivity and throws
        // otherwise.
        balanceViewModel = ViewModelProvider(activity as FragmentActivity).get(BalanceViewModel::class.java)
        viewmodel = ViewModelProvider(activity as FragmentActivity).get(RewardsViewModel::class.java)
        // With the view lifecycle as owner, LiveData bound in the layout stops updating once the
        // view is destroyed.
        fragmentRewardsDashboardBinding.lifecycleOwner = viewLifecycleOwner
        fragmentRewardsDashboardBinding.setFragment(this)
        // Reads the current brand theme once at creation. A later change to brandChanges is not
        // applied by this line.
        fragmentRewardsDashboardBinding.setTheme(Affiliate.brandChanges.value)
        fragmentRewardsDashboardBinding.setResourceProvider(ResourceProvider(requireContext()))
        serverErrorBinding = FragmentServerErrorBinding.inflate(inflater, container, false)
        serverErrorBinding.setFragment(this)
        viewRoot = fragmentRewardsDashboardBinding.root

        reviewHelper = RewardsSessionHelper.getInstance()
        featureControlManager = FeatureControlManager.getInstance(requireContext())

        return fragmentRewardsDashboardBinding.root
    }

    /**
     * Must run after onCreateView, because it uses the view models, the manager and viewRoot that
     * were assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // registering them again on each view creation does not pile up duplicates.
        viewmodel.refreshComplete.observe(viewLifecycleOwner, LambdaObserver(2, RefreshCompleteHandler(this)))
        viewmodel.reviewRequested.observe(viewLifecycleOwner, LambdaObserver(3, ReviewRequestHandler(this)))
        viewmodel.errorEvent.observe(viewLifecycleOwner, LambdaObserver(4, ErrorEventHandler(this)))
        viewmodel.checkResultConfirmation.observe(viewLifecycleOwner, LambdaObserver(5, CheckResultConfirmationHandler(this)))
        viewmodel.checkResultError.observe(viewLifecycleOwner, LambdaObserver(6, CheckResultErrorHandler(this)))
        viewmodel.rewardsState.observe(viewLifecycleOwner, LambdaObserver(7, RewardsStateHandler(this)))
        viewmodel.confirmationPrompt.observe(viewLifecycleOwner, LambdaObserver(8, ConfirmationPromptHandler(this)))
        balanceViewModel.balance.observe(viewLifecycleOwner, LambdaObserver(9, BalanceHandler(this)))

        featureControlManager.features.observe(viewLifecycleOwner, LambdaObserver(10, FeatureControlHandler(this)))

        // Two columns. RewardsSpanSizeLookup decides how many columns each item takes.
        rewardsLayoutManager = GridLayoutManager(activity, 2)
        rewardsLayoutManager.spanSizeLookup = RewardsSpanSizeLookup(this)

        // Remember the state of the previous scroll listener before a new one replaces it
        val smoothScroll = this::rewardListCustomScrollListener.isInitialized && rewardListCustomScrollListener.isHeaderHidden
        // Despite its name, this holds the old listener's search-mode flag, not a position. Both
        // flags are false on first creation because the listener is not initialized yet.
        val lastPosition = this::rewardListCustomScrollListener.isInitialized && rewardListCustomScrollListener.isSearchMode

        // The adapters here require the host activity to be a MainActivity, or the cast throws.
        rewardsAdapter = RewardsAdapter(activity as MainActivity, this, childFragmentManager)
        fragmentRewardsDashboardBinding.rewardsRecyclerView.adapter = rewardsAdapter
        fragmentRewardsDashboardBinding.rewardsRecyclerView.layoutManager = rewardsLayoutManager

        rewardListCustomScrollListener = RewardListCustomScrollListener(viewRoot, requireContext(), viewmodel, rewardsLayoutManager)
        fragmentRewardsDashboardBinding.rewardsRecyclerView.addOnScrollListener(rewardListCustomScrollListener)
        if(smoothScroll) {
            // Posted 10 ms later on the main thread so the restore runs after this method returns
            // and the new list setup is in place. It only happens when the previous header was
            // hidden.
            Handler(Looper.getMainLooper()).postDelayed(RestoreScrollStateTask(this, lastPosition), 10)
        }

        searchResultAdapter = SearchResultAdapter(requireContext(),activity as MainActivity, this)
        searchResultCategoryAdapter = SearchResultCategoryAdapter(requireContext(), activity as MainActivity, this)
        searchResultBrandAdapter = SearchResultBrandAdapter(requireContext(), activity as MainActivity, this)

        fragmentRewardsDashboardBinding.productsSearchList.layoutManager = LinearLayoutManager(activity)
        fragmentRewardsDashboardBinding.categoriesSearchList.layoutManager = LinearLayoutManager(activity)
        fragmentRewardsDashboardBinding.brandsSearchList.layoutManager = LinearLayoutManager(activity)

        fragmentRewardsDashboardBinding.productsSearchList.adapter = searchResultAdapter
        fragmentRewardsDashboardBinding.categoriesSearchList.adapter = searchResultCategoryAdapter
        fragmentRewardsDashboardBinding.brandsSearchList.adapter = searchResultBrandAdapter
        // Click handlers are assigned after the adapters are attached, before any results can be
        // shown.
        searchResultCategoryAdapter.onCategoryClick = CategoryClickHandler(this)
        searchResultBrandAdapter.onBrandClick = BrandClickHandler(this)
        searchResultAdapter.onResultClick = SearchResultClickHandler(this)
        // Assigning the current value to itself re-dispatches it to observers, including the
        // RewardsStateHandler registered above. It must come after that registration and after the
        // adapters are set. Only states 2 and 3 are replayed.
        if (viewmodel.rewardsState.value?.status == 3 || viewmodel.rewardsState.value?.status == 2) {
            viewmodel.rewardsState.value = viewmodel.rewardsState.value
        }
        fragmentRewardsDashboardBinding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))

        //setup search functionality
        fragmentRewardsDashboardBinding.searchBar.searchInputField.setOnKeyListener(KeyListenerAdapter(7, this))

        //setup tabbed search functionality
        fragmentRewardsDashboardBinding.btnProducts.setOnClickListener(DashboardClickListener(this, 0))
        // The second argument selects what the shared listener does: 0, 1 and 2 for the three tab
        // buttons, 3 for the search button, and 4 for the overlay below.
        fragmentRewardsDashboardBinding.btnCategories.setOnClickListener(DashboardClickListener(this, 1))
        fragmentRewardsDashboardBinding.btnMerchants.setOnClickListener(DashboardClickListener(this, 2))

        fragmentRewardsDashboardBinding.btnSearch.setOnClickListener(DashboardClickListener(this, 3))

        fragmentRewardsDashboardBinding.searchBar.searchInputField.onFocusChangeListener =
            FocusListenerAdapter(15, this)

        fragmentRewardsDashboardBinding.searchBar.searchInputField.addTextChangedListener(SearchTextWatcher(this))
        fragmentRewardsDashboardBinding.searchOverlay.setOnClickListener(DashboardClickListener(this, 4))

        // Cached path: Glide plays the loading animation, then ShowCachedRewardsTask runs 500 ms
        // later on the main thread.
        if(rewardsList != null && !hasLoadedOnce) {
            Glide.with(requireContext()).load(R.drawable.ic_loading_animation).into(fragmentRewardsDashboardBinding.loadingImage)
            fragmentRewardsDashboardBinding.loadingImage.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(ShowCachedRewardsTask(this), 500)
        }
        else {
            // The paging flags are reset before launching, so the new load starts from a clean
            // state rather than one left over from an earlier view.
            viewmodel.isLoading=false
            viewmodel.isEndReached=false
            val subscription = LoadRewardsTask(viewmodel,null)
            viewmodel.requestRunner.launch(subscription)
            // Only false is ever assigned to this shared flag here.
            hasLoadedOnce = false
        }

        // Logs a page view every time the view is created, including recreations.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.Rewards))
        // The wallet icon in the toolbar navigates to the rewards wallet screen.
        setActionBarIcon(ToolbarAction.Type.Wallet) {
            NavHostFragment.findNavController(this).navigate(R.id.action_dashboard_to_rewards_wallet, null, null)
        }
    }

    /**
     * Runs three blocks, one per result list. Only the block that matches `searchState` can show
     * its no-results view; the other two are hidden. A whitespace-only query counts as empty, so
     * its view stays hidden and no report is set. Example: searchState 4, no brand items and query
     * "shoe" shows brandsNoResults and records the no-results string plus "|brand type", while the
     * product and category views are hidden.
     */
    fun updateSearchResultVisibility() {
        val queryText = fragmentRewardsDashboardBinding.searchBar.searchInputField.text

        if (searchState == 2
            && searchResultAdapter.itemCount == 0 && queryText.toString().trim().isNotEmpty()) {
            fragmentRewardsDashboardBinding.productsNoResults.visibility = View.VISIBLE
            showNoResultsReport(searchState)
        } else if (searchState == 2) {
            if (searchResultAdapter.itemCount > 0 && queryText.toString().trim().isNotEmpty()) {
                showMatchedResultsReport(searchState)
            }
            fragmentRewardsDashboardBinding.productsNoResults.visibility = View.GONE
        } else {
            fragmentRewardsDashboardBinding.productsNoResults.visibility = View.GONE
        }

        if (searchState == 4
            && searchResultBrandAdapter.itemCount == 0 && queryText.toString().trim().isNotEmpty()) {
            fragmentRewardsDashboardBinding.brandsNoResults.visibility = View.VISIBLE
            showNoResultsReport(searchState)
        } else if (searchState == 4) {
            if (searchResultBrandAdapter.itemCount > 0 && queryText.toString().trim().isNotEmpty()) {
                showMatchedResultsReport(searchState)
            }
            fragmentRewardsDashboardBinding.brandsNoResults.visibility = View.GONE
        } else {
            fragmentRewardsDashboardBinding.brandsNoResults.visibility = View.GONE
        }

        if (searchState == 3
            && searchResultCategoryAdapter.itemCount == 0 && queryText.toString().trim().isNotEmpty()) {
            fragmentRewardsDashboardBinding.categoriesNoResults.visibility = View.VISIBLE
            showNoResultsReport(searchState)
        } else if (searchState == 3) {
            if (searchResultCategoryAdapter.itemCount > 0 && queryText.toString().trim().isNotEmpty()) {
                showMatchedResultsReport(searchState)
            }
            fragmentRewardsDashboardBinding.categoriesNoResults.visibility = View.GONE
        } else {
            fragmentRewardsDashboardBinding.categoriesNoResults.visibility = View.GONE
        }
    }

    var isLoadPending : Boolean = true

    /**
     * State 3 adds a category suffix and state 4 a brand suffix. Products (2) and any other state
     * record the bare string.
     */
    fun showMatchedResultsReport(state:Int) {
        val typeKey = when(state) {
            3 -> {
                getString(R.string.rewards_search_results_matched) + "|category type"
            }
            4 -> {
                getString(R.string.rewards_search_results_matched) + "|brand type"
            }
            else-> {
                getString(R.string.rewards_search_results_matched)
            }
        }
        report.set(Report.EventKey.SearchResultType(), typeKey)
    }

    /**
     * Mirrors showMatchedResultsReport but records the no-results string under the same key.
     */
    fun showNoResultsReport(state: Int) {
        val typeKey = when(state) {
            3 -> {
                getString(R.string.rewards_search_no_results_found) + "|category type"
            }
            4 -> {
                getString(R.string.rewards_search_no_results_found) + "|brand type"
            }
            else-> {
                getString(R.string.rewards_search_no_results_found)
            }
        }
        report.set(Report.EventKey.SearchResultType(), typeKey)
    }

    /**
     * Update the color of the tabs; 1: products, 2: categories, 3: merchants.
     */
    fun updateTabColors(selectedTabIndex: Int) {
        // Colors are theme strings. The `as String` cast throws if a value is null, and
        // Color.parseColor throws IllegalArgumentException on a malformed color.
        val primary = Affiliate.brandChanges.value?.getThemeGlobal()?.color?.primary
        val white = Affiliate.brandChanges.value?.getThemeGlobal()?.color?.white
        val selectedColor = Color.parseColor(primary as String)
        val nonSelectedColor = Color.parseColor(white as String)
        val applyTint = TabTint(nonSelectedColor, selectedColor)

        // applyTint is called with each button and whether it is the selected one. An index
        // outside 1 to 3 leaves every tab unchanged, though the colors are still parsed.
        when (selectedTabIndex) {
            1 -> {
                applyTint(fragmentRewardsDashboardBinding.btnProducts, true)
                applyTint(fragmentRewardsDashboardBinding.btnCategories, false)
                applyTint(fragmentRewardsDashboardBinding.btnMerchants, false)
            }
            2 -> {
                applyTint(fragmentRewardsDashboardBinding.btnProducts, false)
                applyTint(fragmentRewardsDashboardBinding.btnCategories, true)
                applyTint(fragmentRewardsDashboardBinding.btnMerchants, false)
            }
            3 -> {
                applyTint(fragmentRewardsDashboardBinding.btnProducts, false)
                applyTint(fragmentRewardsDashboardBinding.btnCategories, false)
                applyTint(fragmentRewardsDashboardBinding.btnMerchants, true)
            }
        }
    }

    /**
     * Turning search on hides the header, shows the panel and opens the keyboard. Turning it off
     * undoes that and resets the search UI. Both directions then sync the adapter, the scroll
     * listener and swipe-to-refresh.
     */
    fun setSearchMode(enable: Boolean) {
        if (enable) {
            rewardListCustomScrollListener.hideHeader()
            searchPanelVisibility.set(View.VISIBLE)
            showKeyboard(fragmentRewardsDashboardBinding.searchBar.searchInputField)

        } else {
            fragmentRewardsDashboardBinding.searchBar.searchInputField.clearFocus()
            if (rewardListCustomScrollListener.isHeaderHidden) {
                // Only moves the header back to offset 0 when it was hidden, so a visible header
                // is not animated.
                rewardListCustomScrollListener.moveHeader(0F,true)
            }
            hideKeyboard()
            clearVisibility.set(View.GONE)
            searchPanelVisibility.set(View.GONE)
            // Clearing the text also fires the SearchTextWatcher added in onViewCreated.
            fragmentRewardsDashboardBinding.searchBar.searchInputField.setText("")
            // Returns the search type to its initial value of 1.
            searchTypeField.set(1)
            fragmentRewardsDashboardBinding.productsNoResults.visibility = View.GONE
            fragmentRewardsDashboardBinding.brandsNoResults.visibility = View.GONE
            fragmentRewardsDashboardBinding.categoriesNoResults.visibility = View.GONE
        }
        rewardsAdapter.isSearchMode = enable
        // A full rebind, because search mode changes how every row is shown.
        rewardsAdapter.notifyDataSetChanged()
        // onViewCreated reads this flag from the old listener when the view is recreated.
        rewardListCustomScrollListener.isSearchMode = enable
        // Pull-to-refresh is off while searching, so a refresh cannot replace the list under the
        // results.
        fragmentRewardsDashboardBinding.swipeRefreshLayout.isEnabled = !enable
    }

    override var showActionBar = false

    companion object {
        /**
         * A companion field is shared by every instance of this fragment and outlives view and
         * fragment recreation in the same process.
         */
        var hasLoadedOnce = false
    }
}
