/*
 * Hosts the home screen: a ViewPager2 holding dashboard, move-money, an optional help-center page
 * and menu pages, switched only through the bottom navigation. Selecting a nav item runs the
 * listener set in setupViewPager, which logs the tab, finds the page by its class and shows it.
 * Deep-link events from the view model pick a tab by setting selectedItemId, which goes through
 * that same listener. If the pager is not measured yet, the selection waits in
 * TabSelectOnLayoutListener. Back presses open the host activity's logout dialog, and FAILED
 * ResultStatus bus events call refreshCure unless the dashboard reports a locked account.
 */
package com.renmenia.greendotmobilesdk.features.home.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.presentation.ScreenLifecycle
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpCenterRoute
import com.renmenia.core.router.ResultStatus
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.greendotmobilesdk.databinding.BottomNavBinding
import com.renmenia.greendotmobilesdk.features.dashboard.presentation.DashboardFragment
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import com.renmenia.greendotmobilesdk.features.home.presentation.logic.AccountDetailsViewModel
import com.renmenia.greendotmobilesdk.features.menu.presentation.MenuFragment
import com.renmenia.greendotmobilesdk.features.moveMoney.presentation.MoveMoneyFragment
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class HomeMainFragment : BaseFeatureEligibilityFragment(), ScreenLifecycle {
    private val themeModel: ThemeModel by inject()
    private val viewModel by viewModel<AccountDetailsViewModel>()

    /**
     * Set in onCreateView, so reading it earlier throws. It is not private because
     * TabSelectOnLayoutListener reaches bottomNavigation through it.
     */
    lateinit var binding: BottomNavBinding

    override fun hideProgressDialog() {
        super.hideProgressDialog()
        // The content layout is shown only after the progress dialog is dismissed.
        binding.contentLayout.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomNavBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view is torn down, so the pager no longer holds the
        // adapter and its page fragments.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.deeplinkEvents.observe(viewLifecycleOwner) { tab ->
            val viewTreeObserver = binding.viewPager.viewTreeObserver
            // An unmeasured pager, for example 0x0 on an early emission, gets the selection
            // deferred until a layout pass gives it a real size.
            if (binding.viewPager.measuredHeight > 0 && binding.viewPager.measuredWidth > 0) {
                val tabIndexToSelect: Int = when (tab) {
                    DeepLinkSection.HOME -> ViewIds.navHome
                    DeepLinkSection.MENU -> ViewIds.navMenu
                    DeepLinkSection.MOVE_MONEY -> ViewIds.navMoveMoney
                    DeepLinkSection.HELP -> ViewIds.navHelp
                }
                // Setting the selected item fires the OnItemSelectedListener, which does the
                // logging and page switch.
                binding.bottomNavigation.selectedItemId = tabIndexToSelect
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(TabSelectOnLayoutListener(binding.viewPager, tab, this))
            }
        }

        // Bound to the view lifecycle, so the callback is removed with the view; while active it
        // consumes back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (activity as GDSdkActivity).showLogoutDialog()
        }

        // Events are keyed by the ResultStatus class name and handled on the main dispatcher, with
        // RESUMED given as the lifecycle state.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(viewLifecycleOwner, ResultStatus::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main) { event: ResultStatus ->
                when (event) {
                    ResultStatus.FAILED -> try {
                        val dashboard = childFragmentManager.fragments
                            .firstOrNull { it is DashboardFragment } as? DashboardFragment
                        // A missing dashboard makes this null, and null != true, so refreshCure
                        // still runs; only a found dashboard reporting true skips it.
                        if (dashboard?.isAccountLocked() != true) {
                            refreshCure()
                        }
                    } catch (e: Exception) {
                        // Failures from the lookup or refreshCure are printed, not rethrown, so
                        // the observer keeps running.
                        e.printStackTrace()
                    }

                    else -> {}
                }
            }

        setupViewPager()
    }

    private fun setupViewPager() {
        binding.setModel(themeModel)

        // If it stays null, the help lookup compares each non-null page class with null, which
        // gives -1, so the help tab switches nothing.
        var helpClass: Class<*>? = null

        val fragments: MutableList<Fragment> = ArrayList<Fragment>()

        fragments.add(DashboardFragment().also {
            // The dashboard receives this fragment's own arguments.
            it.arguments = arguments
        })
        fragments.add(MoveMoneyFragment())

        (ArouterNavigator.navigate(HelpCenterRoute.instance) as? Fragment)?.also {
            fragments.add(it)
            helpClass = it.javaClass
        }

        // Page order is Dashboard, MoveMoney, Help if present, then Menu, so Menu sits at index 3
        // with help or 2 without.
        fragments.add(MenuFragment())

        val pagerAdapter = HomePagerAdapter(this, fragments)
        binding.viewPager.adapter = pagerAdapter

        // A limit equal to the page count, 4 with help, keeps every page alive while the user
        // switches tabs.
        binding.viewPager.offscreenPageLimit = fragments.size

        // Pages are switched only through the bottom navigation
        binding.viewPager.isUserInputEnabled = false

        binding.bottomNavigation.setOnItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                ViewIds.navHome -> {

                    viewModel.logEvent("Home")
                    // Pages are found by class rather than fixed position because the optional
                    // help page shifts Menu's index.
                    val nextIndex = pagerAdapter.fragments.indexOfFirst { frag: Fragment? ->
                        frag?.javaClass == DashboardFragment::class.java
                    }
                    tryNavigateTo(nextIndex)

                }

                ViewIds.navMenu -> {

                    viewModel.logEvent("Menu")
                    val nextIndex = pagerAdapter.fragments.indexOfFirst { frag: Fragment? ->
                        frag?.javaClass == MenuFragment::class.java
                    }

                    tryNavigateTo(nextIndex)
                }

                ViewIds.navMoveMoney -> {

                    viewModel.logEvent("MoveMoney")
                    val nextIndex = pagerAdapter.fragments.indexOfFirst { frag: Fragment? ->
                        frag?.javaClass == MoveMoneyFragment::class.java
                    }

                    tryNavigateTo(nextIndex)
                }

                ViewIds.navHelp -> {

                    viewModel.logEvent("Help")
                    val nextIndex = pagerAdapter.fragments.indexOfFirst { frag: Fragment? ->
                        frag?.javaClass == helpClass
                    }

                    tryNavigateTo(nextIndex)
                }

                else -> true
            }
        }
    }

    /**
     * An index of -1 is ignored. Otherwise the keyboard is hidden and the page is set without
     * scroll animation. The result is always true, so the nav item is shown as selected even when
     * no page matched.
     */
    private fun tryNavigateTo(nextIndex: Int): Boolean {
        if (nextIndex != -1) {
            // hide keyboard
            AndroidUtils.hideKeyboardFromFragment(this, null)

            // show screen
            binding.viewPager.setCurrentItem(nextIndex, false)
        }
        return true
    }

}
