package com.renmenia.greendotmobilesdk.features.sso.presentation

class FinishAction(private val fragment: SsoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.finishFlow()
    }
}
