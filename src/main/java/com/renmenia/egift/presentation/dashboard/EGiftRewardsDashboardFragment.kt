/*
 * Shows the eGift rewards dashboard: a two-column grid of reward items under a collapsible search
 * header, a secondary list for search results, filter chips and pull-to-refresh. onCreateView
 * inflates the binding and creates the review manager. onViewCreated styles the header, wires
 * LiveData observers and view listeners to handler classes that each receive this fragment, and
 * builds both adapters. onResume then loads data. Data reaches the screen through the view model's
 * LiveData, and user actions go back as view model calls or posted search keys. A wallet-refresh
 * fragment result sets a flag, and while that flag is set the next resume fetches again instead of
 * only showing progress briefly.
 */
package com.renmenia.egift.presentation.dashboard

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renmenia.commonui.components.chip.ThemedChip
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.egift.customView.recycleViewComponent.GridSpacingItemDecoration
import com.renmenia.egift.customView.recycleViewComponent.SearchHeaderScrollListener
import com.renmenia.egift.databinding.RewardsDashboardBinding
import com.renmenia.egift.presentation.dashboard.adapter.RewardsAdapter
import com.renmenia.egift.presentation.dashboard.adapter.RewardsSearchAdapter
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

class EGiftRewardsDashboardFragment : BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()

    private val inAppReviewManager: AppReviewManager by inject()

    private var reviewManager: ReviewManager? = null

    internal lateinit var binding: RewardsDashboardBinding

    var balance: Money = Money(BigDecimal(0.0))

    internal val viewModel: EGiftRewardsDashboardViewModel by viewModel()

    /**
     * Gates onSearchFilterChecked: while false, checking a chip posts no search key. Starts true.
     */
    internal val searchEnabled = AtomicBoolean(true)

    /**
     * This is false because DEFAULT_INDEX is 0, so on the first resume loadRewards fetches only if
     * filterItems is null.
     */
    private val needsRefresh = AtomicBoolean(DEFAULT_INDEX != 0)

    /**
     * Sets needsRefresh only when the request key matches and the bundle's need-refresh flag is
     * true. A missing flag reads as false and is ignored. The next loadRewards reads the flag and
     * clears it.
     */
    private val walletRefreshListener = FragmentResultListener { requestKey, bundle ->
        if (requestKey == "intent_key_rewards_wallet_refresh"
            && bundle.getBoolean("intent_key_rewards_wallet_need_refresh", false)) {
            needsRefresh.set(true)
        }
    }

    /**
     * While non-null and with no wallet refresh pending, loadRewards skips fetching and only shows
     * progress briefly.
     */
    var filterItems: List<RewardsAdapter.AdapterItem>? = null

    internal lateinit var rewardsAdapter: RewardsAdapter

    internal lateinit var rewardsSearchAdapter: RewardsSearchAdapter

    private lateinit var rewardListCustomScrollListener: SearchHeaderScrollListener

    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Pairs a chip label with a chip id. The default filterType of -1 maps to no search type in
     * onSearchFilterChecked.
     */
    class SearchFilter(var title: String = "", var filterType: Int = -1)

    /**
     * Builds a fixed-width, single-line chip whose id is the filter type. The checked-change
     * listener is attached last, so setting isChecked for the default chip here posts no search
     * key. Only later checks call onSearchFilterChecked with the label.
     */
    private fun createChip(context: Context, label: String, chipWidth: Int, isChecked: Boolean, chipTid: Int): ThemedChip {
        val newChip = ThemedChip(context, null)
        newChip.setViewTextSize(themeModel.chipTextSize)
        newChip.isChecked = false
        newChip.minWidth = chipWidth
        newChip.minimumWidth = chipWidth
        newChip.maxWidth = chipWidth
        newChip.includeFontPadding = false
        newChip.id = chipTid
        newChip.text = label
        newChip.isChecked = isChecked
        newChip.ellipsize = TextUtils.TruncateAt.END
        newChip.maxLines = 1
        newChip.setOnCheckedChangeListener { compoundButton, b -> onSearchFilterChecked(label, compoundButton, b) }
        return newChip
    }

    /**
     * MERCHANT, ALL and CATEGORY all map to product rows. ALL_MERCHANT maps to merchant rows and
     * ALL_CATEGORY to category rows. Any other type gives null.
     */
    fun toSearchItemType(type: EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType): RewardsSearchAdapter.RowType? {
        return when (type) {
            EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.MERCHANT -> RewardsSearchAdapter.RowType.SEARCH_PRODUCT_ITEM
            EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL -> RewardsSearchAdapter.RowType.SEARCH_PRODUCT_ITEM
            EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.CATEGORY -> RewardsSearchAdapter.RowType.SEARCH_PRODUCT_ITEM
            EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL_MERCHANT -> RewardsSearchAdapter.RowType.SEARCH_MERCHANT_ITEM
            EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL_CATEGORY -> RewardsSearchAdapter.RowType.SEARCH_CATEGORY_ITEM
            else -> null
        }
    }

    /**
     * With true, the header is collapsed; with false, the header animation runs with 0 only if the
     * header is currently collapsed. Either way the flag is copied into isSearchFocused and the
     * adapter's shortText. Pull-to-refresh is disabled while the flag is true.
     * notifyDataSetChanged rebinds every item so the shortText change shows at once.
     */
    fun setLoading(enabled: Boolean) {
        if (enabled) {
            rewardListCustomScrollListener.collapseHeader()
        } else if (rewardListCustomScrollListener.isHeaderCollapsed) {
            rewardListCustomScrollListener.runHeaderAnimation(DEFAULT_INDEX.toFloat(), true)
        }
        rewardListCustomScrollListener.isSearchFocused = enabled
        binding.refreshLayout.isEnabled = !enabled
        rewardsAdapter.shortText = enabled
        rewardsAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created here, before onViewCreated may call requestInAppReview.
        reviewManager = ReviewManagerFactory.create(requireContext())
        binding = RewardsDashboardBinding.inflate(inflater, container)
        binding.themeModel = themeModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, and loadRewards picks
        // between a real fetch and a short progress display.
        loadRewards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerActionsSubscriber()
        // Only a GradientDrawable background can take per-corner radii. Any other background keeps
        // its shape.
        if (binding.headerLayout.background is GradientDrawable) {
            val radius = themeModel.cornerRadius
            // Double and Int radii are treated as dp and converted with the system display
            // metrics. A Float is used as pixels unchanged, and anything else falls back to 0.
            // Example: an Int of 8 at density 2.0 gives 16 px.
            val radiusAsFloat = when (radius) {
                is Double -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.toFloat(), Resources.getSystem().displayMetrics)
                is Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.toFloat(), Resources.getSystem().displayMetrics)
                is Float -> radius
                else -> null
            } ?: 0.0f
            // Only the bottom corners are rounded
            (binding.headerLayout.background as GradientDrawable).apply {
                // mutate gives this view its own drawable state, so changing the radii does not
                // alter other views that share the same background resource.
                mutate()
                // The eight values are x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, in that order.
                cornerRadii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, radiusAsFloat, radiusAsFloat, radiusAsFloat,
                        radiusAsFloat)
            }
        }
        setupListeners()

        // Each handler is built with this fragment and observes on the view lifecycle, so it stops
        // receiving updates when the view is destroyed.
        viewModel.rewardItems.observe(viewLifecycleOwner, UiStateHandler(this))
        viewModel.points.observe(viewLifecycleOwner, SearchTextBinder(this))
        viewModel.account.observe(viewLifecycleOwner, BalanceHandler(this))
        viewModel.productSearchResultsLiveData.observe(viewLifecycleOwner, SearchChipsHandler(this))
        viewModel.merchantSearchResultsLiveData.observe(viewLifecycleOwner, SearchResultsHandler(this))
        viewModel.searchKeyEvent.observe(viewLifecycleOwner, SearchKeyHandler(this))
        binding.searchView.setOnFocusChangeListener(SearchFocusHandler(this))
        binding.searchView.setOnTextChangedListener(true, SearchTextChangeHandler(this))
        binding.searchView.setOnCancelClickListener(SearchCancelHandler(this))
        // Called before rewardListCustomScrollListener is assigned below, so it sees only a
        // listener left from an earlier view of this same fragment instance.
        scheduleScrollCheck()
        setupSwipeRefresh()
        // Two spans per row. Each item's span size comes from the RewardsScrollListener lookup.
        val layoutManager = GridLayoutManager(activity, 2)
        rewardsAdapter = RewardsAdapter(themeModel, requireContext(), RewardsAdapterClickListener(this))
        binding.apply {
            primaryList.adapter = rewardsAdapter
            layoutManager.spanSizeLookup = RewardsScrollListener(this@EGiftRewardsDashboardFragment)
            primaryList.layoutManager = layoutManager
            // A new listener is created for each view and replaces any earlier one that
            // scheduleScrollCheck may already have read.
            rewardListCustomScrollListener = SearchHeaderScrollListener(binding.root, requireContext(), layoutManager)
            primaryList.addOnScrollListener(rewardListCustomScrollListener)
            // The spacing passed to the decoration is half of cardGap.
            primaryList.addItemDecoration(GridSpacingItemDecoration(layoutManager, CardLayoutViewModel(requireContext()).cardGap / 2))
        }
        binding.secondaryList.layoutManager = LinearLayoutManager(requireContext())
        // Search results use a single-column list, and row selections go to
        // SearchSelectionHandler.
        rewardsSearchAdapter = RewardsSearchAdapter(themeModel, requireContext(), SearchSelectionHandler(this))
        binding.secondaryList.adapter = rewardsSearchAdapter
        // A review is requested only when the review manager reports that an eGift review is
        // required.
        if (inAppReviewManager.isAppReviewRequired(AppReviewManager.AppReviewType.E_GIFT)) {
            requestInAppReview()
        }
    }

    /**
     * Asks for a review flow only while the fragment is attached. A successful task reports the
     * review as displayed, launches the flow if an activity is present, and saves the review
     * status even when no activity is available. A failed task reports false. A null reviewManager
     * reports false through the elvis branch.
     */
    private fun requestInAppReview() {
        if (isAdded) {
            reviewManager?.requestReviewFlow()
                ?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        viewModel.reportReviewDisplayed(true)
                        val reviewInfo = task.result
                        activity?.let { activity ->
                            reviewManager?.launchReviewFlow(activity, reviewInfo)
                        }
                        inAppReviewManager.saveReviewStatus()
                    } else {
                        viewModel.reportReviewDisplayed(false)
                    }
                }
                ?: viewModel.reportReviewDisplayed(false)
        }
    }

    private fun registerActionsSubscriber() {
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // registered again on the next onViewCreated.
        parentFragmentManager.setFragmentResultListener("intent_key_rewards_wallet_refresh", viewLifecycleOwner, walletRefreshListener)
    }

    /**
     * Shows exactly one of the two lists. Empty shows the secondary list and hides the grid.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        binding.primaryList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.secondaryList.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun scheduleScrollCheck() {
        // The scroll listener only exists once the view has been created before
        if (::rewardListCustomScrollListener.isInitialized && rewardListCustomScrollListener.isHeaderCollapsed) {
            // The 10 ms delay lets the runnable run after onViewCreated has assigned the new
            // listener.
            Handler(Looper.getMainLooper()).postDelayed({
                resumeScrollLoading()
            }, 10L)
        }
    }

    /**
     * Acts only when a chip becomes checked, its label is non-empty and searchEnabled is true.
     * Unchecking a chip is ignored.
     */
    private fun onSearchFilterChecked(keyword: String, buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            return
        }
        if (keyword.isEmpty()) {
            return
        }
        if (!searchEnabled.get()) {
            return
        }
        // Chip ids double as search filter types
        val type = when (buttonView.id) {
            1 -> EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL
            2 -> EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL_CATEGORY
            3 -> EGiftRewardsDashboardViewModel.SearchKey.SearchKeyType.ALL_MERCHANT
            else -> null
        }
        type?.let {
            // Reuses the text currently in the search field, so the same query runs again under
            // the new filter. postValue delivers the key to SearchKeyHandler on the main thread in
            // a later loop.
            val key = binding.searchView.searchViewTextValue
            viewModel.searchKeyEvent.postValue(EGiftRewardsDashboardViewModel.SearchKey(type, key))
        }
    }

    private fun loadRewards() {
        // Already-populated items with no pending wallet refresh only show progress for 500 ms and
        // then hide it, with no fetch. Otherwise the summary and the balance are fetched and the
        // refresh flag is cleared.
        if (filterItems != null && !needsRefresh.get()) {
            showProgress()
            Handler(Looper.getMainLooper()).postDelayed({ reloadData() }, 500L)
        } else {
            viewModel.getRewardsSummary()
            viewModel.getBalanceInfoSilent()
            // Cleared after the fetches are started. A refresh result that arrives later sets the
            // flag again for the next resume.
            needsRefresh.set(false)
        }
    }

    private fun reloadData() {
        hideProgress()
    }


    /**
     * With search focused, it goes back into search mode through setLoading(true). Otherwise it
     * only collapses the header.
     */
    private fun resumeScrollLoading() {
        if (::rewardListCustomScrollListener.isInitialized && rewardListCustomScrollListener.isSearchFocused) {
            setLoading(true)
        } else {
            rewardListCustomScrollListener.collapseHeader()
        }
    }

    /**
     * Shows or hides the chip group. The three chips are built only when the group is empty and
     * filters are wanted, so repeated calls add no duplicates.
     */
    fun populateSearchChips(withLogicalFilters: Boolean) {
        binding.filterChipGroup.visibility = if (withLogicalFilters) View.VISIBLE else View.GONE
        if (binding.filterChipGroup.childCount <= DEFAULT_INDEX && withLogicalFilters) {
            val filters: MutableList<SearchFilter> = mutableListOf()
            // Each chip gets a third of the screen width minus twice the horizontal chip spacing.
            // Example: 1080 px with 8 px spacing gives 360 - 16 = 344 px.
            val chipWidth = requireContext().resources.displayMetrics.widthPixels / 3 - binding.filterChipGroup.chipSpacingHorizontal * 2
            filters.run {
                // Ids 1, 2 and 3 match the mapping in onSearchFilterChecked.
                add(SearchFilter(getString(StringRes.rewardsSearchProducts), 1))
                add(SearchFilter(getString(StringRes.rewardsSearchCategories), 2))
                add(SearchFilter(getString(StringRes.rewardsSearchMerchants), 3))
            }
            // Only the products chip starts checked, found by comparing titles.
            filters.forEach { filterItem ->
                addFilterChip(binding.filterChipGroup.context, filterItem.title, chipWidth, filterItem.title == getString(StringRes.rewardsSearchProducts), filterItem.filterType)
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            toolbar.title = getString(StringRes.rewardsTitle)
            toolbar.setNavigationOnClickListener {
                popBackStackOrFinish()
            }
            countView.setOnClickListener {
                findNavController().navigate(ViewIds.countViewDestination)
            }
        }
    }

    private fun setupSwipeRefresh() {
        // Fetches the summary and balance like the fetch path of loadRewards, but leaves
        // needsRefresh unchanged.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getRewardsSummary()
            viewModel.getBalanceInfoSilent()
        }
    }

    private fun addFilterChip(context: Context, keyword: String, chipWidth: Int, isChecked: Boolean, type: Int) {
        val newChip = this.createChip(context, keyword, chipWidth, isChecked, type)
        binding.filterChipGroup.addView(newChip)
    }

    /**
     * Stops the pull-to-refresh spinner so it does not keep spinning after a failure. Errors not
     * covered by handleError's own cases show the generic dialog.
     */
    public override fun showError(errorState: UiState.Error) {
        binding.refreshLayout.isRefreshing = false
        handleError(handleOtherError = {
            showGenericErrorDialogDefault()
        })
    }
}
