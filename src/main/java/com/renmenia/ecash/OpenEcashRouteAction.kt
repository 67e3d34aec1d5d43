/*
 * Singleton callable that builds a postcard from a new MapWithFilter and resolves it through
 * ArouterNavigator, passing null as the first argument.
 */
package com.renmenia.ecash

import com.renmenia.core.router.MapWithFilter
import com.renmenia.core.router.ArouterNavigator

object OpenEcashRouteAction : () -> Unit {
    override fun invoke() {
        val myActivityRoute = MapWithFilter()

        val postcard = ArouterNavigator.buildPostcard(myActivityRoute)
        ArouterNavigator.resolveNavigation(null, postcard)
    }
}
