/*
 * Opens RoutingMenuDialog on the activity's fragment manager under the tag RoutingMenuDialog;
 * requireActivity throws if the fragment is not attached.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.presentation.routingmenu.RoutingMenuDialog

class ShowRoutingMenuAction(private val fragment: CheckingAccountFragment) : () -> Unit {

    override fun invoke() {
        RoutingMenuDialog()
            .show(fragment.requireActivity().supportFragmentManager, "RoutingMenuDialog")
    }
}
