package com.renmenia.core.router

import android.os.Bundle

/**
 * Base of the fixed routes of this package: an ARouter path with its extras, the intent flags the
 * started activity gets and the intent action ([BaseRoute.referrer] carries it to the postcard).
 */
open class Route(
    route: String,
    bundle: Bundle? = null,
    val intentFlags: Int? = null,
    action: String? = null,
) : BaseRoute(route, bundle, null, action) {

    /**
     * The form the route classes call: bits 2, 4 and 8 of [defaults] mark bundle, flags and action
     * as left out (null).
     */
    constructor(route: String, bundle: Bundle?, intentFlags: Int?, action: String?, defaults: Int) : this(
        route,
        if (defaults and 2 != 0) null else bundle,
        if (defaults and 4 != 0) null else intentFlags,
        if (defaults and 8 != 0) null else action,
    )
}
