/*
 * Hosts the rewards wallet as two tabs over a ViewPager2 and takes callbacks from its pages.
 * onCreateView builds the binding, pager adapter and tab strip. The pages then call
 * updateActiveCount and updateArchiveCount, which set the titles of tabs 0 and 1 and keep the
 * counts. They also call addEgiftCard, which adds a card to the page at index 1 and moves one from
 * the active count to the archive count. The lateinit fields are set in onCreateView, so these
 * callbacks must not run before it.
 */
package com.aldania.core.features.rewards.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.renmenia.commonui.components.slidingTabLayout.SlidingTabLayout
import com.aldania.core.MainActivity
import com.aldania.core.features.rewards.event.RewardsWalletDetailEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.Egift
import databinding.FragmentRewardsWalletBinding
import rewardswallet.RewardsActiveCardsFragment
import rewardswallet.RewardsWalletCallbacks
import rewardswallet.RewardsWalletPageChangeListener
import rewardswallet.RewardsWalletPagerAdapter

class RewardsWalletFragment : BaseFragment(), RewardsWalletCallbacks {
    lateinit var fragmentRewardsWalletBinding: FragmentRewardsWalletBinding
    lateinit var rewardWalletViewPager: RewardsWalletPagerAdapter
    lateinit var slidingTabLayout: SlidingTabLayout
    lateinit var viewPager: ViewPager2
    lateinit var detailEvent: RewardsWalletDetailEvent
    /**
     * Kept so addEgiftCard can adjust the counts without reading them back from the tab titles.
     */
    private var activeCount = 0
    private var archiveCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragmentRewardsWalletBinding = FragmentRewardsWalletBinding.inflate(inflater, container, false)
        fragmentRewardsWalletBinding.lifecycleOwner = viewLifecycleOwner
        fragmentRewardsWalletBinding.theme = theme
        detailEvent = RewardsWalletDetailEvent()

        slidingTabLayout = fragmentRewardsWalletBinding.root.findViewById(R.id.sliding_rewards_wallet)
        viewPager = fragmentRewardsWalletBinding.root.findViewById(R.id.vp_rewards_wallet)
        // The indicator colour is set only when the theme, its primary colour and the resolved
        // value are all present.
        theme?.themeGlobal()?.color?.primary?.let { primary ->
            theme?.getColor(primary)?.let { slidingTabLayout.setSelectedIndicatorColors(it.toInt()) }
        }
        rewardWalletViewPager = RewardsWalletPagerAdapter(this)
        viewPager.adapter = rewardWalletViewPager
        viewPager.offscreenPageLimit = 2
        // Swiping is off, so pages change only through the tab strip or code.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(RewardsWalletPageChangeListener(this))

        // Tab header layout
        slidingTabLayout.distributeEvenly = true
        slidingTabLayout.tabLayoutId = R.layout.layout_custom_sliding_tab
        slidingTabLayout.tabTitleId = R.id.txt_tab_title
        slidingTabLayout.viewPager = viewPager

        return fragmentRewardsWalletBinding.root
    }

    fun setHeaderVisible(isVisible: Boolean) {
        // True hides both the action bar and the header layout; false shows both.
        if (isVisible) {
            (activity as MainActivity).supportActionBar?.hide()
            fragmentRewardsWalletBinding.headerLayout.visibility = View.GONE
        } else {
            (activity as MainActivity).supportActionBar?.show()
            fragmentRewardsWalletBinding.headerLayout.visibility = View.VISIBLE
        }
    }

    override fun updateActiveCount(count: Int) {
        // If the formatted title contains "(0)", that text is cut out, so a zero count shows no
        // number.
        val tabTitle = requireContext().getString(R.string.active_card_header_count, count).replace("(0)", "")
        slidingTabLayout.setTabTitle(0, tabTitle)
        activeCount = count
    }

    override fun updateArchiveCount(count: Int) {
        val tabTitle = requireContext().getString(R.string.archive_card_header_count, count).replace("(0)", "")
        slidingTabLayout.setTabTitle(1, tabTitle)
        archiveCount = count
    }

    override fun addEgiftCard(eGift: Egift) {
        // Assumes the page at index 1 is a RewardsActiveCardsFragment; any other type fails the
        // cast.
        val fragment = rewardWalletViewPager.fragments[1] as RewardsActiveCardsFragment
        val egiftItems = fragment.egiftItems
        egiftItems.add(RewardsActiveCardsFragment.EgiftItem(egiftItems.size, eGift))
        val cardsContainer: ViewGroup = fragment.fragmentRewardsWalletActiveBinding.rlCards
        val cardLayouts = fragment.cardLayouts
        // The first card sits at the top, later cards are stacked with an offset
        if (egiftItems.size == 1) {
            val layout: LinearLayout = fragment.createCardLayout(0, 0, egiftItems[0])
            cardLayouts.add(layout)
            cardsContainer.addView(layout)
        } else {
            val layout: LinearLayout = fragment.createCardLayout(egiftItems.size - 1, -14, egiftItems[egiftItems.size - 1])
            cardLayouts.add(layout)
            cardsContainer.addView(layout)
        }
        fragment.refreshCards()
        // Pre-decrement and pre-increment pass the new values, so active 3 and archive 1 become 2
        // and 2.
        updateActiveCount(--activeCount)
        updateArchiveCount(++archiveCount)
    }
}
