package com.renmenia.commonui.components.slidingTabLayout

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Fragment state adapter that also supplies a title for each page.
 */
abstract class FragmentStateTitleAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Text shown on the tab for the page at position.
     */
    abstract fun getPageTitle(position: Int): CharSequence
}
