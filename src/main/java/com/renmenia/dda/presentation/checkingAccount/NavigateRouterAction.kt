package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.StatementsRoute

class NavigateRouterAction(private val fragment: CheckingAccountFragment) : () -> Unit {

    override fun invoke() {
        // Navigation goes through the global router, not the fragment's nav controller.
        ArouterNavigator.navigate(StatementsRoute.instance)
    }
}
