/*
 * Hosts a two-tab wallet: a ViewPager2 fed by WalletPagerAdapter and a sliding tab strip styled
 * from the Koin-provided ThemeModel, with tab titles that carry counts. As WalletListener it gets
 * the counts for the first and second tab through onTabSelected and onPositionChanged, which
 * rewrite the titles and remember the counts. onEgiftSelected moves one card from the first count
 * to the second and asks the second page's view model to reload. onFilterChanged records per-page
 * filter states and posts to countUpdates, which is observed in onViewCreated, as is stateUpdates,
 * by callbacks holding this fragment. The listener methods write through binding, so they are only
 * valid after onCreateView.
 */
package com.renmenia.egift.presentation.wallet

import android.content.ComponentCallbacks
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.egift.databinding.TabsToolbarBinding
import com.renmenia.egift.presentation.wallet.adapter.WalletPagerAdapter
import com.renmenia.egift.presentation.wallet.listener.WalletListener
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class EGiftRewardsWalletDashboardFragment : BaseFeatureEligibilityFragment(), WalletListener
{
    private lateinit var binding: TabsToolbarBinding

    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED,  provideThemeModel())

    // Created on first access through provideWalletViewModel, from this fragment's ViewModelStore.
    val viewModel: WalletViewModel by provideWalletViewModel()

    private lateinit var rewardWalletViewPager: WalletPagerAdapter
    // These mirror the numbers last shown on tab 0 and tab 1; onEgiftSelected adjusts them from
    // those values.
    private var activeCount = 0
    private var inactiveCount = 0
    // Stays null until onFilterChanged reports for that page.
    var activeState: Boolean? = null
    var inactiveState: Boolean? = null
    var refreshCount = 0
    private var selectedIndex: Int = DEFAULT_TAB_INDEX
    var countUpdates = SingleLiveEvent<Int>()
    var stateUpdates = SingleLiveEvent<Boolean>()
    // Guards only the postValue in onFilterChanged.
    private val lock = Any()


    override fun onTabSelected(count: Int) {
        var title = requireContext().getString(StringRes.active_tab_count,count)
        // Strips a literal "(0)", so a zero count shows the bare label; "(10)" does not contain
        // "(0)" and is kept.
        var tabTitle = title.replace("(0)","")
        binding.slidingTabs.setTabTitle(0,tabTitle)
        activeCount = count
    }

    override fun onPositionChanged(count: Int) {
        var title = requireContext().getString(StringRes.inactive_tab_count,count)
        var tabTitle = title.replace("(0)","")
        // Same as for tab 0, applied to the second tab.
        binding.slidingTabs.setTabTitle(1,tabTitle)
        inactiveCount = count
    }


    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabsToolbarBinding.inflate(inflater,container)
        // The first call to getThemeModel here triggers the lazy theme lookup.
        binding.setModel(getThemeModel())
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Both observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // added again when it is recreated.
        countUpdates.observe(
            viewLifecycleOwner,
            Observer(DashboardRefreshCounterCallback(this))
        )
        stateUpdates.observe(
            viewLifecycleOwner, Observer(
                DashboardToggleCallback(this)
            )
        )
        // Double and Int values are in dp, Float values are already in px
        val cornerRadius = getThemeModel().selectedIndicatorCorners()
        // Example: a Double of 8.0 is 8 dp; at a display density of 2.75 it becomes 22.0 px.
        // Conversion uses the system display metrics, not this context's. Any other type gives
        // null, which leads to square corners.
        val corners = when (cornerRadius) {
            is Double -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius.toFloat(),
                Resources.getSystem().displayMetrics
            )
            is Int -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadius.toFloat(),
                Resources.getSystem().displayMetrics
            )
            is Float -> cornerRadius
            else -> null
        }
        // toInt truncates, so 22.7 px becomes 22.
        binding.slidingTabs.setSelectedIndicatorCorners(corners?.toInt() ?: 0)
        val indicatorColor = getThemeModel().tabIndicatorColor
        binding.slidingTabs.setSelectedIndicatorColors(
            if (indicatorColor != null) Color.parseColor(indicatorColor) else 0
        )
        rewardWalletViewPager = WalletPagerAdapter(this)
        binding.viewPager.adapter = rewardWalletViewPager
        // ViewPager2 keeps up to two pages on each side of the current one created.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = true
        binding.slidingTabs.distributeEvenly = true
        binding.slidingTabs.tabLayoutId = ResourceIdsMain.tab_item
        binding.slidingTabs.tabTitleId = ViewIds.tab_title
        binding.slidingTabs.textColor = getThemeModel().tabTextColor()
        // The casts require a String family, a String weight and an Int size from the theme; any
        // other type fails here with ClassCastException.
        var option = ThemeUtils.loadTypeface(
            requireContext(),
            themeModel.tabFontFamily() as String,
            themeModel.tabFontWeight() as String,
            themeModel.tabFontSize() as Int
        )
        // A null result leaves the tab strip's default typeface and size.
        option?.let {
            binding.slidingTabs.setTypeFace(it.typeface)
            binding.slidingTabs.setTextSize(it.size)
        }
        // Links tabs to the pager after the adapter is set, so the tabs can be built from its
        // pages.
        binding.slidingTabs.viewPager = binding.viewPager
        binding.viewPager.registerOnPageChangeCallback(WalletPageChangeCallback(this))
    }



    override fun onEgiftSelected(eGift: Egift) {
        // Assumes the adapter's second page is an EGiftRewardsWalletItemFragment; any other type
        // throws ClassCastException.
        val itemFragment = rewardWalletViewPager.fragments[1] as EGiftRewardsWalletItemFragment
        var viewModel = itemFragment.viewModel
        viewModel.getRewardsWallet(true)
        // Example: counts 5 and 2 become tab titles for 4 and 3. There is no lower bound, so a
        // zero count goes negative.
        activeCount--
        onTabSelected(activeCount)
        inactiveCount += 1
        onPositionChanged(inactiveCount)
    }

    override fun onFilterChanged(pageType: String, isEnabled: Boolean) {
        // Any pageType other than exactly "ACTIVE" is treated as the inactive page.
        if (pageType == "ACTIVE") {
            activeState = isEnabled
        } else {
            inactiveState = isEnabled
        }
        synchronized(lock) {
            // postValue delivers on the main thread, so this can be called from any thread.
            countUpdates.postValue(2)
        }
    }



    // Its JVM name differs from the themeModel property's own getter, which it would clash with.
    @JvmName("walletThemeModel")
    private fun getThemeModel(): ThemeModel {
        return this.themeModel
    }

    private fun setupToolbar() {
        // The toolbar's navigation icon leaves the screen.
        binding.toolbar.setNavigationOnClickListener{
            onNavigationClick(it)
        }
    }

    private fun onNavigationClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }
    // Same lookup as the card fragment's provider: it resolves ThemeModel from the given
    // callbacks' Koin scope when invoked.
    class WalletThemeModelProvider(private val componentCallbacks: ComponentCallbacks) : () -> ThemeModel  {
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        override fun invoke(): ThemeModel {
            return componentCallbacks.getKoinScope().get<ThemeModel>()
        }
    }
    private fun provideThemeModel(): WalletThemeModelProvider = WalletThemeModelProvider(this)

    // Returns the same fragment on every call; it serves as the ViewModelStoreOwner source.
    class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }


    // NONE applies no synchronization, so the first access must come from a single thread.
    private fun provideWalletViewModel(): Lazy<WalletViewModel> {
        val parameters = FragmentProvider(this)
        // The factory runs inside the lazy block, so nothing is resolved until viewModel is first
        // read.
        return lazy(mode = LazyThreadSafetyMode.NONE) { WalletViewModelFactory(this, parameters).invoke() }
    }

    class WalletViewModelFactory(private val fragment: Fragment, private val provider: () -> ViewModelStoreOwner) : () -> WalletViewModel {
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        override fun invoke(): WalletViewModel {
            // Here the provider yields this fragment, so the view model is scoped to the fragment
            // and not its activity.
            val viewModelStoreOwner = provider()
            val modelStore = viewModelStoreOwner.viewModelStore
            // Uses no qualifier and no parameters, with the fragment's creation extras and Koin
            // scope; a WalletViewModel already in the store is returned again.
            return resolveViewModel(
                WalletViewModel::class,
                modelStore,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope()
            )
        }
    }
}
