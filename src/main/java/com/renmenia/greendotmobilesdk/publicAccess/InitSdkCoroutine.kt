package com.renmenia.greendotmobilesdk.publicAccess

import kotlinx.coroutines.CoroutineScope

class InitSdkCoroutine(
    private val delegate: GDMobileClientDelegate,
    private val initializer: GDSdkClient
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // CONNECTED is always reported before the initializer's session is passed on.
        delegate.mobileClient(GDState.CONNECTED)
        delegate.mobileClient(initializer.session)
    }
}
