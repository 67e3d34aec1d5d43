package com.renmenia.core.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.atomic.AtomicBoolean

object ArouterNavigator {
    /**
     * Starts false; until it is set, navigate builds no postcard and returns null.
     */
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun navigate(path: Route2): Any? = resolveNavigation(postcard = path.safePostCard())

    @JvmStatic
    fun navigateWithPreAction(path: Route2, doBefore: () -> Unit): Any? {
        // Runs even when routing is disabled and nothing navigates.
        doBefore()
        return resolveNavigation(postcard = path.safePostCard())
    }

    fun resolveNavigation(context: Context? = null, postcard: Postcard?): Any? {
        // A null postcard always gives null, with or without a context.
        return context?.let { postcard?.navigation(context) } ?: postcard?.navigation()
    }

    fun Route2.safePostCard(): Postcard? {
        return if (enabled.get()) {
            ARouter.getInstance()
                .build(route).apply {
                    bundle?.let { with(it) }
                    referrer?.let { withAction(it) }
                    intentFlags?.let { withFlags(it) }
                }
        } else {
            null
        }
    }
}
