/*
 * Serves a fixed list of prebuilt fragments to ViewPager2, returning the same instance for each
 * position instead of creating a new one.
 */
package com.renmenia.greendotmobilesdk.features.home.presentation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class HomePagerAdapter(fragment: Fragment, val fragments: List<Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
