/*
 * Routes to the help FAQ destination, writing it into the caller's bundle.
 */
package com.renmenia.core.router

import android.os.Bundle

class HelpRoute(bundle: Bundle) : BaseRoute(
    "/help/HelpActivity",
    bundle.apply { putString("navigation_destination", "destination_faq") }
)
