/*
 * A no-argument action that opens LinkPlaidRoute through ArouterNavigator, but only while the
 * fragment has a non-null activity.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.LinkPlaidRoute

class NavigateToLinkPlaidAction(private val fragment: SCCAutoPayFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.activity?.let {
            ArouterNavigator.navigate(
                LinkPlaidRoute.instance
            )
        }
    }
}
