package com.renmenia.greendotmobilesdk.publicAccess

class InitSdkCoroutine(
    private val delegate: GDMobileClientDelegate,
    private val initializer: Initializer
) {

    operator fun invoke() {
        // CONNECTED is always reported before the initializer's session is passed on.
        delegate.mobileClient(GDState.CONNECTED)
        delegate.mobileClient(initializer.session)
    }
}
