package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute

/**
 * Route navigation as its callers spell it out: the route, the name it is checked under, the
 * navigator, the route to open and an intent action (the route's own action is used).
 */
object RouterNavigationUtil {

    fun navigate(url: BaseRoute, key: String, router: ArouterNavigator, routerPath: BaseRoute, intentAction: String?): Any? =
        router.navigate(routerPath)

    fun checkPathAndNavigate(url: BaseRoute, key: String, router: ArouterNavigator, routerPath: BaseRoute, intentAction: String?): Any? =
        navigate(url, key, router, routerPath, intentAction)

    /** Opens the secured card's flow at the route given (its bundle says where). */
    fun setSccRoute(url: BaseRoute, key: String, router: ArouterNavigator, routerPath: BaseRoute, intentAction: String?): Any? =
        navigate(url, key, router, routerPath, intentAction)
}
