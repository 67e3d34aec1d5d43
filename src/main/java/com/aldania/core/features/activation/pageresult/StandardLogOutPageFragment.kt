/*
 * Shows a caution page without an action bar after logout fails, with a title, body text and an OK
 * button. OK sends the user to login, marking the logout button as the source.
 */
package com.aldania.core.features.activation.pageresult

import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R

class StandardLogOutPageFragment : StandardThemedPageFragment() {

    override fun onPrepareViews() {
        pageDomain = PageDomain(
            isShowActionBar = false,
            iconType = StandardThemedPageFragment.IconType.CAUTION,
            title = resources.getString(R.string.logout_sadpath_title),
            content = resources.getString(R.string.logout_sadpath_content),
            positiveButtonText = resources.getString(R.string.ok),
            positiveButtonDestinationStyle = 4
        )
    }

    override fun onNavigateNext() {
        pageDomain?.apply {
            when (positiveButtonDestinationStyle) {
                // The style is compared as a Byte. Any other value, or a null pageDomain, makes OK
                // do nothing.
                4.toByte() ->
                    (activity as MainActivity).navigateToLogin(
                        "intent_extra_login_source_logout_button"
                    )
            }
        }
    }
}
