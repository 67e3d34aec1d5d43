package com.renmenia.core.router

/**
 * Holds an ExternalAccountReference, not a Route2; it defaults to null.
 */
class RouteHolder(val route: ExternalAccountReference? = null)
