/*
 * An event-bus callback for the pre-login screen that acts only on UPDATE_VIEW_PROGRESS and
 * ignores every other event. For that event it waits until the fragment's lifecycle reaches
 * RESUMED and then hides the progress indicator.
 */
package com.renmenia.greendotmobilesdk.features.prelogin.presentation

import androidx.lifecycle.lifecycleScope
import com.renmenia.core.router.UiUpdateEvent

internal class PreLoginEventHandler(fragment: PreLoginFragment) : Function1<UiUpdateEvent, Unit> {
    private val fragment: PreLoginFragment = fragment

    override fun invoke(message: UiUpdateEvent) {
        if (message == UiUpdateEvent.UPDATE_VIEW_PROGRESS) {
            // Lifecycle-aware launch on the fragment's scope
            (fragment)
                .lifecycleScope
                .launchWhenResumed { fragment.hideProgress() }
        }
    }
}
