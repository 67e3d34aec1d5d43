package com.renmenia.greendotmobilesdk.publicAccess

import com.renmenia.core.di.KoinHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.component.get

class InitSdkCoroutine(
    private val delegate: GDMobileClientDelegate,
    private val initializer: GDSdkClient
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The SDK's theme (the branding file, else the one stored before) is in place before the
        // host gets the session and opens an SDK page, whose views are styled from it.
        KoinHolder.INSTANCE.get<InitDependencies>().let { withContext(it.dispatcher) { it.fetchTheme() } }
        // CONNECTED is always reported before the initializer's session is passed on.
        delegate.mobileClient(GDState.CONNECTED)
        delegate.mobileClient(initializer.session)
    }
}
