/*
 * Delays a deep-link tab selection until the given view has a nonzero size, then sets the home
 * fragment's bottom-navigation item using the same section-to-id mapping as HomeMainFragment.
 */
package com.renmenia.greendotmobilesdk.features.home.presentation

import android.view.View
import android.view.ViewTreeObserver
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.greendotmobilesdk.ViewIds

internal class TabSelectOnLayoutListener
    (
    private val view: View,
    private val tabType: DeepLinkSection,
    val fragment: HomeMainFragment

) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Passes where the view is still unmeasured leave the listener registered for the next
        // layout.
        if (view.measuredHeight > 0 && view.measuredWidth > 0) {
            // Removed before selecting, so the selection happens at most once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val tabIndexToSelect = when (tabType) {
                DeepLinkSection.HOME -> ViewIds.navHome
                DeepLinkSection.MENU -> ViewIds.navMenu
                DeepLinkSection.MOVE_MONEY -> ViewIds.navMoveMoney
                DeepLinkSection.HELP -> ViewIds.navHelp
            }

            fragment.binding.bottomNavigation.selectedItemId = tabIndexToSelect
        }
    }
}
