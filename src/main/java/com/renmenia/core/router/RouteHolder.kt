package com.renmenia.core.router

/**
 * Holds an ExternalAccountReference, not a BaseRoute; it defaults to null.
 */
class RouteHolder(val route: ExternalAccountReference? = null)
