/*
 * Routes to the link account re-authentication destination, carrying the given re-auth bundle in
 * the route bundle.
 */
package com.renmenia.core.router

import androidx.core.os.bundleOf

data class ReAuth(val reAuthBundle: ReAuthAppPathBundle): BaseRoute(
    "/linkAccount/LinkAccountActivity",
    bundleOf(
        "navigation_destination" to "destination_re_auth",
        "DESTINATION_PLAID_RE_AUTH_BUNDLE" to reAuthBundle,
    )
)
