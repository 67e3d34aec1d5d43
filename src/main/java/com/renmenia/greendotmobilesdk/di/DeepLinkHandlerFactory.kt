/*
 * Koin definition returning a new DeepLinkRoute with no dependencies; the passed parameters are
 * ignored.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonui.deeplink.DeepLinkRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DeepLinkHandlerFactory: Scope.(ParametersHolder) -> DeepLinkRoute = { DeepLinkRoute() }
