package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.TransactionsRoute

class NavigateFallbackAction(private val fragment: CheckingAccountFragment) : () -> Unit {

    override fun invoke() {
        // Opens the transactions route through the global router, not the fragment.
        ArouterNavigator.navigate(TransactionsRoute.instance)
    }
}
