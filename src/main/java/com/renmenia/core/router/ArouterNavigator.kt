/*
 * Routes navigation through ARouter: a BaseRoute becomes a Postcard carrying its path, bundle,
 * referrer as the action and, for a Route, its intent flags, and the postcard navigates with the
 * given Context or without one. Every BaseRoute-based call goes through safePostCard, so while the
 * enabled flag is false no postcard is built and the result is null. The string-based build
 * overloads skip that flag.
 */
package com.renmenia.core.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.atomic.AtomicBoolean

object ArouterNavigator {
    /**
     * Starts false; initialized refers to this same AtomicBoolean object, so setting either name
     * changes both.
     */
    @JvmField
    val enabled = AtomicBoolean(false)

    /**
     * The same flag under the name the SDK client sets when it runs ARouter.init: routing is
     * enabled from then on.
     */
    @JvmField
    val initialized: AtomicBoolean = enabled

    @JvmStatic
    fun navigate(context: Context? = null, postcard: Postcard?): Any? = resolveNavigation(context, postcard)

    @JvmStatic
    fun navigate(path: BaseRoute, context: Context?): Any? = resolveNavigation(context, path.safePostCard())

    @JvmStatic
    fun openScreen(screen: AppScreen): Any? = navigate(BaseRoute(screen.route))

    /**
     * Builds directly from ARouter without checking the enabled flag.
     */
    @JvmStatic
    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    @JvmStatic
    fun build(route: BaseRoute): Postcard = buildPostcard(route)

    @JvmStatic
    fun buildPostcard(path: String): Postcard = build(path)

    /** The postcard of a route: its path, extras, action and intent flags. */
    @JvmStatic
    fun buildPostcard(route: BaseRoute): Postcard =
        ARouter.getInstance()
            .build(route.route).apply {
                route.bundle?.let { with(it) }
                // The referrer is passed to the postcard as its action.
                route.referrer?.let { withAction(it) }
                (route as? Route)?.intentFlags?.let { withFlags(it) }
            }

    @JvmStatic
    fun navigate(path: BaseRoute): Any? = resolveNavigation(postcard = path.safePostCard())

    @JvmStatic
    fun navigateWithPreAction(path: BaseRoute, doBefore: () -> Unit): Any? {
        // Runs even when routing is disabled and nothing navigates.
        doBefore()
        return resolveNavigation(postcard = path.safePostCard())
    }

    fun resolveNavigation(context: Context? = null, postcard: Postcard?): Any? {
        // A null postcard yields null from either branch; a non-null context selects
        // navigation(context).
        return if (context != null) postcard?.navigation(context) else postcard?.navigation()
    }

    fun BaseRoute.safePostCard(): Postcard? {
        return if (enabled.get()) {
            buildPostcard(this)
        } else {
            null
        }
    }
}
