/*
 * A view model that records which pre-login trigger the user chose. It wraps the trigger in a new
 * PreLoginEvent and hands that event to the inherited trackEvent.
 */
package com.renmenia.greendotmobilesdk.features.prelogin.logic

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.greendotmobilesdk.features.prelogin.event.PreLoginEvent
import com.renmenia.greendotmobilesdk.features.prelogin.event.PreLoginTrigger

internal class PreLoginViewModel : BaseViewModel() {

    fun logTriggerSource(triggerSourceType: PreLoginTrigger) {
        val event = PreLoginEvent()
        event.setType(triggerSourceType)
        trackEvent(event)
    }
}
