/*
 * Supplies two pages, active and archived cards, each a wallet item fragment, with titles taken
 * from count strings.
 */
package com.renmenia.egift.presentation.wallet.adapter

import androidx.fragment.app.Fragment
import com.renmenia.commonui.components.slidingTabLayout.FragmentStateTitleAdapter
import com.renmenia.egift.presentation.wallet.EGiftRewardsWalletItemFragment
import com.renmenia.greendotmobilesdk.StringRes

class WalletPagerAdapter(private val fragment: Fragment) : FragmentStateTitleAdapter(fragment) {
    var fragments = arrayListOf<Fragment>()

    init {
        // List order sets page order: position 0 is ACTIVE and 1 is ARCHIVE, matching
        // getPageTitle.
        fragments.add(EGiftRewardsWalletItemFragment.newInstance("ACTIVE"))
        fragments.add(EGiftRewardsWalletItemFragment.newInstance("ARCHIVE"))
    }

    override fun getPageTitle(position: Int) = when (position) {
        // Formatting with 0 and then removing "(0)" yields the title without a count; any position
        // other than 0 gets the archive title.
        0 -> fragment.getString(StringRes.active_card_header_count, 0).replace("(0)", "")
        else -> fragment.getString(StringRes.archive_card_header_count, 0).replace("(0)", "")
    }

    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size
}
