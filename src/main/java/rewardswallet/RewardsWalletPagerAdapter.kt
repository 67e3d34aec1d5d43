/*
 * Serves the two wallet tab fragments, built once with the adapter, and titles each tab.
 */
package rewardswallet

import androidx.fragment.app.Fragment
import com.aldania.go2bank.R
import com.renmenia.commonui.components.slidingTabLayout.FragmentStateTitleAdapter

/** The wallet's two tab pages: active cards (0) and archived cards (1). */
class RewardsWalletPagerAdapter(private val fragment: Fragment) : FragmentStateTitleAdapter(fragment) {
    val fragments = arrayListOf<Fragment>(RewardsActiveCardsFragment.newInstance(false), RewardsActiveCardsFragment.newInstance(true))

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        // Formats the count header with 0 and cuts the text "(0)" out, so the title carries no
        // count; every position but 0 gets the archive header.
        0 -> fragment.getString(R.string.active_card_header_count, 0).replace("(0)", "")
        else -> fragment.getString(R.string.archive_card_header_count, 0).replace("(0)", "")
    }

    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size
}
