/*
 * Koin definition that builds a DownloadFileHelper with the Android context registered on the Koin
 * application; androidContext() throws if no context was registered first.
 */
package com.renmenia.greendotmobilesdk.di

import org.koin.android.ext.koin.androidContext
import com.renmenia.commonui.utils.DownloadFileHelper
import org.koin.core.scope.Scope

internal object UiUtilsDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadFileHelper> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): DownloadFileHelper = DownloadFileHelper(
        context = p1.androidContext()
    )
}
